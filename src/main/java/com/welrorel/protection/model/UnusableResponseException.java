package com.welrorel.protection.model;

import com.welrorel.protection.functional.Option;

/**
 * The server answered, but not with a usable token.
 */
public class UnusableResponseException extends TokenRequestException {
    public UnusableResponseException(Throwable cause, long time, Option<Long> retryDelay) {
        super(cause, time, retryDelay);
    }
}
