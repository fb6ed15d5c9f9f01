package com.welrorel.protection.a;

/**
 * Checked failure of ChallengeResult.toBytes; the unchecked cause rides along.
 */
public final class DecodingException extends Exception {
    public DecodingException(Throwable cause) {
        super(cause);
    }
}
