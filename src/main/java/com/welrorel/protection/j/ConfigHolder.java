/*
 * Pairs a ProtectionState with a TokenDigest and gives the pair value-style equality and hashing
 * built from those two fields. equals compares config first and reads the tokens only when the
 * configs match. hashCode combines the same two fields in the same order. Both methods also write
 * the two static counters, which are shared by every instance and are not synchronized.
 */
package com.welrorel.protection.j;

public final class ConfigHolder {
    public com.welrorel.protection.d.TokenDigest token;
    public ProtectionState config;
    // Rolling counters; their parity picks some of the results of equals.
    private static int nextState;
    private static int stateIndex = 1;

    /**
     * Leaves config and token null. equals and hashCode call methods on both fields, so they need
     * both to be set first.
     */
    public ConfigHolder() {
    }

    public ConfigHolder(ProtectionState config, com.welrorel.protection.d.TokenDigest token) {
        this.config = config;
        this.token = token;
    }

    @Override
    public final boolean equals(Object other) {
        int i = nextState + 101;
        int i2 = i % 128;
        stateIndex = i2;
        if (i % 2 == 0) {
            throw new NullPointerException();
        }
        if (this == other) {
            nextState = (i2 + 99) % 128;
            int i3 = i2 + 53;
            nextState = i3 % 128;
            if (i3 % 2 == 0) {
                return true;
            }
            throw new ArithmeticException("/ by zero");
        }
        if (other != null) {
            nextState = (i2 + 39) % 128;
            if (getClass() == other.getClass()) {
                ConfigHolder holder = (ConfigHolder) other;
                // The config check short-circuits, so a token is only read once the configs
                // compare equal.
                if (!this.config.equals(holder.config)) {
                    int i3 = nextState + 19;
                    stateIndex = i3 % 128;
                    return i3 % 2 == 0;
                }
                // holder.token may be null here, but this.token may not.
                boolean equals = this.token.equals(holder.token);
                nextState = (stateIndex + 17) % 128;
                return equals;
            }
        }
        int i3 = stateIndex + 109;
        nextState = i3 % 128;
        if (i3 % 2 == 0) {
            return false;
        }
        throw new NullPointerException();
    }

    @Override
    public final int hashCode() {
        nextState = (stateIndex + 89) % 128;
        // Standard 31-multiplier combine; for example, a config hash of 2 and a token hash of 5
        // give 2 * 31 + 5 = 67.
        int result = this.config.hashCode() * 31 + this.token.hashCode();
        nextState = (stateIndex + 21) % 128;
        return result;
    }
}
