package com.welrorel.protection.model;

import com.welrorel.protection.functional.Option;

/**
 * A failed token request: time is the clock's time of the failure, retryDelay the delay after
 * which a retry may go out, when known.
 */
public class TokenRequestException extends Exception {
    public final long time;
    public final Option<Long> retryDelay;

    public TokenRequestException(Throwable cause, long time, Option<Long> retryDelay) {
        super(cause);
        this.time = time;
        this.retryDelay = retryDelay;
    }
}
