package com.welrorel.protection.a;

/**
 * Checked failure of ChallengeResult.toBytes; the unchecked cause rides along.
 */
public final class protection extends Exception {
    public protection(Throwable cause) {
        super(cause);
    }
}
