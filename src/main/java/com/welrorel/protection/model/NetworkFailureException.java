package com.welrorel.protection.model;

import com.welrorel.protection.functional.Option;

/**
 * The server could not be reached or its token had already expired; no retry delay is known.
 */
public class NetworkFailureException extends TokenRequestException {
    public NetworkFailureException(Throwable cause, long time) {
        super(cause, time, Option.getToken());
    }
}
