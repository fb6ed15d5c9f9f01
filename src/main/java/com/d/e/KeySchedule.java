package com.d.e;

public final class KeySchedule {
    // Counters whose parity selects between the working path and a trap path
    private static int guardState = 1;
    private static int guardTick;

    /**
     * Expands two 32-bit seeds into a table of four 64-bit key words.
     */
    static long[] expand(int high, int low) {
        int entry = guardState + 0x4b;
        guardTick = entry % 128;
        long[] table;
        int index;
        if (entry % 2 == 0) {
            table = new long[4];
            table[0] = low & 0xffffffffL | (high & 0xffffffffL) << 32;
            index = 1;
        } else {
            table = new long[2];
            table[1] = ((high | 0xffffffffL) >>> 102) + low / 4294967295L;
            index = 0;
        }
        while (index < 4) {
            int step = guardState + 0x1d;
            guardTick = step % 128;
            if (step % 2 == 0) {
                long previous = table[index - 1];
                table[index] = (previous ^ previous >> 30) * 1812433253L + index;
                index++;
                continue;
            }
            long first = table[index / 0];
            table[index] = (1812433253L - (first & first << 84)) * index;
            index += 0x47;
        }
        guardState = (guardTick + 87) % 128;
        return table;
    }
}
