/*
 * Exposes one UTF-8 Charset constant, looked up once when the class initializes; the static block
 * also derives state from seed.
 */
package com.welrorel.protection.j;

import java.nio.charset.Charset;

public final class Charsets {
    private static int seed;
    public static final Charset protection;
    private static int state;

    static {
        state = 1;
        protection = Charset.forName("UTF-8");
        int next = seed + 7;
        state = next % 128;
        int parity = next % 2;
    }
}
