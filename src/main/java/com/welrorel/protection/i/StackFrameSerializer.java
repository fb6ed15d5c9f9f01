/*
 * Converts stack frames into a JSON array of arrays, one inner array per frame, by mapping each
 * frame through TokenBuilder.
 */
package com.welrorel.protection.i;

import com.welrorel.protection.functional.MappedIterable;

final class StackFrameSerializer {
    // Opaque-predicate counters.
    private static int stateA = 1;
    private static int stateB;

    /**
     * Converts an array of {@link StackFrame} to a JSON array.
     *
     * @param tokens Array of {@link StackFrame}.
     * @return Converted JSON array.
     */
    static org.json.JSONArray BuildConfig(StackFrame[] tokens) {
        int i = stateA;
        // The expression reduces to stateA + 53; with stateA 1, stateB becomes 54.
        int i1 = (i & ~0x35 | ~i & 0x35) - ~-(-((i & 0x35) << 1)) - 1;
        stateB = i1 % 128;
        int i2 = i1 % 2;
        org.json.JSONArray array = com.welrorel.protection.j.TokenBuilder.create()
                .addConfigs(MappedIterable.protection(token -> {
            int i7 = stateA;
            // Adds 17 to stateA. An even sum, 18 when stateA is 1, returns the frame array; an odd
            // sum builds it and then throws a NullPointerException.
            int i8 = (i7 ^ 0x11) + ((i7 & 0x11) << 1);
            stateB = i8 % 128;
            if ((i8 % 2 == 0 ? 0 : 1) == 0) {
                // Positions are fixed: BuildConfig, Receiver, getToken as an integer, then
                // Protection, so readers must index in that order.
                return com.welrorel.protection.j.TokenBuilder.create().addString(token.BuildConfig)
                        .addString(token.Receiver).addInteger(Integer.valueOf(token.getToken))
                        .addString(token.Protection).getConfig();
            }
            com.welrorel.protection.j.TokenBuilder.create().addString(token.BuildConfig).addString(token.Receiver)
                    .addInteger(Integer.valueOf(token.getToken)).addString(token.Protection).getConfig();
            try {
                ((StackFrameSerializer) null).superHashCode();
                throw null;
            } catch (Throwable e1) {
                throw e1;
            }
        }, tokens)).getConfig();
        int state = stateB;
        int i3 = state & 0x37;
        int i4 = (state | 0x37) & ~i3;
        int i5 = -(-(i3 << 1));
        // i4 + i5 equals stateB + 55; with stateB 18 the sum 73 is odd and the array is returned.
        int i6 = ((i4 | i5) << 1) - (i4 ^ i5);
        stateA = i6 % 128;
        if ((i6 % 2 == 0 ? 38 : 91) != 38) {
            return array;
        }
        try {
            ((StackFrameSerializer) null).superHashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
