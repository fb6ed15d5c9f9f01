/*
 * Holds one protection snapshot: an id and level, three flags, an optional collection of network
 * interface info, a label, a string map, optional tags and an error message. equals checks these
 * fields one at a time in the constructor's argument order and stops at the first mismatch.
 * hashCode folds the same fields in the same order with a multiplier of 31. Both methods update
 * two static counters that every instance shares. The hash result does not depend on those
 * counters.
 */
package com.welrorel.protection.j;

import com.welrorel.protection.functional.Option;
import com.welrorel.protection.model.NetworkInterfaceInfo;

import java.util.Collection;
import java.util.Map;

public final class ProtectionState {
    public int id;
    public int level;
    public boolean enabled;
    public boolean active;
    public boolean locked;
    public Map<String, String> extras;
    // Rolling counters; their parity picks some of the results of equals.
    private static int stateIndex = 1;

    public Option<Collection<NetworkInterfaceInfo>> items;

    public String label;

    private static int nextState;

    public Option<String> tags;

    public String errorMessage;

    /**
     * Leaves every reference field null and every primitive at zero or false. equals and hashCode
     * call methods on items, label, extras, tags and errorMessage, so those fields must be
     * assigned before either method is used.
     */
    public ProtectionState() {
    }

    /**
     * Each argument is stored directly, so the map and the Option values stay shared with the
     * caller rather than copied.
     */
    public ProtectionState(int id, int level, boolean enabled, boolean active, boolean locked, Option<Collection<NetworkInterfaceInfo>> items, String label, Map<String, String> extras, Option<String> tags, String errorMessage) {
        this.id = id;
        this.level = level;
        this.enabled = enabled;
        this.active = active;
        this.locked = locked;
        this.items = items;
        this.label = label;
        this.extras = extras;
        this.tags = tags;
        this.errorMessage = errorMessage;
    }

    @Override
    public final boolean equals(Object other) {
        int start = nextState;
        int i = (start + 23) % 128;
        stateIndex = i;
        // Identity is checked first, so an object equals itself without any field being read.
        if (this == other) {
            stateIndex = (start + 39) % 128;
            stateIndex = (start + 9) % 128;
            return true;
        }
        if (other != null) {
            nextState = (i + 11) % 128;
            if (getClass() == other.getClass()) {
                ProtectionState state = (ProtectionState) other;
                // The five primitive fields are compared before any reference field, and each
                // mismatch returns at once. This means later fields, including any left null, are
                // never touched for objects that already differ.
                if (this.id != state.id) {
                    int i2 = (stateIndex + 31) % 128;
                    nextState = i2;
                    int i3 = i2 + 85;
                    stateIndex = i3 % 128;
                    if (i3 % 2 != 0) {
                        return false;
                    }
                    throw new NullPointerException();
                }
                if (this.level != state.level) {
                    int current = stateIndex;
                    nextState = (current + 55) % 128;
                    int i2 = current + 31;
                    nextState = i2 % 128;
                    if (i2 % 2 == 0) {
                        return false;
                    }
                    throw new NullPointerException();
                }
                if (this.enabled != state.enabled) {
                    int i2 = (stateIndex + 53) % 128;
                    nextState = i2;
                    stateIndex = (i2 + 35) % 128;
                    return false;
                }
                if (this.active != state.active) {
                    stateIndex = (nextState + 73) % 128;
                    return false;
                }
                if (this.locked != state.locked) {
                    int i2 = (nextState + 119) % 128;
                    stateIndex = i2;
                    nextState = (i2 + 99) % 128;
                    return false;
                }
                // Comparison of the Option-wrapped collection is left to Option.equals.
                if (!this.items.equals(state.items)) {
                    int current = nextState;
                    int i2 = current + 111;
                    stateIndex = i2 % 128;
                    stateIndex = (current + 37) % 128;
                    return i2 % 2 == 0;
                }
                if (!this.label.equals(state.label)) {
                    int i2 = stateIndex + 23;
                    nextState = i2 % 128;
                    return i2 % 2 != 0;
                }
                if (!this.extras.equals(state.extras)) {
                    int current = stateIndex;
                    nextState = (current + 99) % 128;
                    int i2 = current + 75;
                    nextState = i2 % 128;
                    if (i2 % 2 == 0) {
                        return false;
                    }
                    throw new NullPointerException();
                }
                if (!this.tags.equals(state.tags)) {
                    int current = stateIndex;
                    nextState = (current + 85) % 128;
                    int i2 = current + 91;
                    nextState = i2 % 128;
                    if (i2 % 2 == 0) {
                        return false;
                    }
                    throw new NullPointerException();
                }
                // this.errorMessage must be non-null here; a null state.errorMessage makes
                // String.equals return false.
                boolean equals = this.errorMessage.equals(state.errorMessage);
                nextState = (stateIndex + 13) % 128;
                return equals;
            }
        }
        // Reached when other is null or has a different runtime class, and it answers false
        // without throwing.
        stateIndex = (nextState + 23) % 128;
        return false;
    }

    @Override
    public final int hashCode() {
        int start = nextState;
        int i = (start + 109) % 128;
        stateIndex = i;
        // For example, id 1 and level 2 give (31 * 1 + 2) * 31 = 1023.
        int result = (31 * this.id + this.level) * 31;
        int enabledBit;
        // Each flag adds 1 when true and 0 when false before the next multiply. Continuing the
        // example, enabled true gives (1023 + 1) * 31 = 31744.
        if (!this.enabled) {
            stateIndex = (start + 5) % 128;
            enabledBit = 0;
        } else {
            nextState = (i + 75) % 128;
            enabledBit = 1;
        }
        // The counter writes in these branches only change the static fields; result depends only
        // on the flag's value.
        result = (result + enabledBit) * 31;
        int activeBit;
        if (this.active) {
            int i2 = (nextState + 93) % 128;
            stateIndex = i2;
            nextState = (i2 + 7) % 128;
            activeBit = 1;
        } else {
            stateIndex = (nextState + 15) % 128;
            activeBit = 0;
        }
        result = (result + activeBit) * 31;
        int lockedBit;
        if (!this.locked) {
            stateIndex = (nextState + 33) % 128;
            lockedBit = 0;
        } else {
            int i2 = (nextState + 65) % 128;
            stateIndex = i2;
            nextState = (i2 + 111) % 128;
            lockedBit = 1;
        }
        // From here on the object fields are folded in, each added and then multiplied by 31, with
        // int overflow simply wrapping. A null in any of these fields raises NullPointerException.
        result = ((result + lockedBit) * 31 + this.items.hashCode()) * 31;
        result = (result + this.label.hashCode()) * 31;
        result = (result + this.extras.hashCode()) * 31;
        result = (result + this.tags.hashCode()) * 31;
        // The last field is added without a trailing multiply, matching the usual 31-based
        // combine.
        result += this.errorMessage.hashCode();
        // This final counter write happens after result is fixed and has no effect on the value
        // returned.
        stateIndex = (nextState + 61) % 128;
        return result;
    }
}
