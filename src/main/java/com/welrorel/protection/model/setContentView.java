package com.welrorel.protection.model;

import com.welrorel.protection.functional.valueOf;

/**
 * The server answered, but not with a usable token.
 */
public class setContentView extends ProtectionException {
    public setContentView(Throwable cause, long time, valueOf<Long> retryDelay) {
        super(cause, time, retryDelay);
    }
}
