/*
 * Two lookup arrays are filled once, in the static initializer, and map enum ordinals to small
 * case numbers (1 for BuildConfig; 1 to 3 for the Protection constants). Each store sits in its
 * own try block, so a constant that is missing at runtime leaves only its slot at 0 and the
 * remaining stores still run. Three counters kept in the range 0 to 127 are advanced between the
 * stores.
 */
package com.d.e.c.b;

// Case tables for switches over openContextMenu's enums, indexed by ordinal.
final class OpenContextMenuState {

    private static int token;
    private static int index;
    private static int seed;
    static final int[] buildConfigCases;
    static final int[] protectionCases;

    static {
        index = 1;
        seed = 1;
        // Sizing the array from values() means any ordinal is a valid index, and an ordinal with
        // no case reads 0.
        buildConfigCases = new int[openContextMenu.BuildConfig.values().length];
        try {
            buildConfigCases[openContextMenu.BuildConfig.BuildConfig.ordinal()] = 1;
            // With index at 1, token becomes (1 + 75) % 128 = 76.
            token = (index + 75) % 128;
        } catch (NoSuchFieldError e) {
            // constant absent at runtime; slot stays unmapped
        }
        protectionCases = new int[openContextMenu.Protection.values().length];
        try {
            protectionCases[openContextMenu.Protection.Protection.ordinal()] = 1;
            index = (token + 7) % 128;
        } catch (NoSuchFieldError e) {
            // constant absent at runtime; slot stays unmapped
        }
        try {
            protectionCases[openContextMenu.Protection.Receiver.ordinal()] = 2;
            int t = token;
            index = (t + 125) % 128;
            int next = (t + 83) % 128;
            index = next;
            // seed is set only once, to 1, so (1 + 11) % 2 is 0 and the else branch is the one
            // that runs.
            if ((seed + 11) % 2 != 0) {
                index = (t + 63) % 128;
                index = (t + 31) % 128;
            } else {
                next += 121;
                // If no constant was missing, next is (76 + 83) % 128 = 31, so token becomes (31 +
                // 121) % 128 = 24.
                token = next % 128;
            }
            index = (token + 53) % 128;
        } catch (NoSuchFieldError e) {
            // constant absent at runtime; slot stays unmapped
        }
        try {
            protectionCases[openContextMenu.Protection.protection.ordinal()] = 3;
            int t = (index + 75) % 128;
            token = t;
            int sum = t + 97;
            int next = sum % 128;
            index = next;
            boolean jumped;
            // With seed at 1, the odd branch gives (1 + 83) % 2 == 0, which is true. The even
            // branch gives (87 - 68) >>> 3 = 2, which is false. The parity of sum therefore
            // decides which way the code goes.
            if (sum % 2 != 0) {
                jumped = (seed + 83) % 2 == 0;
            } else {
                jumped = ((seed | 87) - (seed ^ 69)) >>> 3 == 0;
            }
            if (jumped) {
                token = (next + 15) % 128;
                token = (next + 1) % 128;
                index = (token + 73) % 128;
                index = (token + 95) % 128;
            } else {
                index = (t + 113) % 128;
                index = (t + 115) % 128;
                token = (index + 1) % 128;
            }
        } catch (NoSuchFieldError e) {
            // constant absent at runtime; slot stays unmapped
        }
    }
}
