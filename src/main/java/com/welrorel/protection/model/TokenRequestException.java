package com.welrorel.protection.model;

import com.welrorel.protection.functional.Option;

/**
 * A failed token request: BuildConfig is the clock's time of the failure, Protection the delay
 * after which a retry may go out, when known.
 */
public class TokenRequestException extends Exception {
    public final long BuildConfig;
    public final Option<Long> Protection;

    public TokenRequestException(Throwable cause, long time, Option<Long> retryDelay) {
        super(cause);
        this.BuildConfig = time;
        this.Protection = retryDelay;
    }
}
