/*
 * Flattens one network interface into a positional JSON array of name, nested address array and
 * MTU. It returns an empty array when building fails.
 */
package com.welrorel.protection.i;

import com.welrorel.protection.model.NetworkInterfaceInfo;

final class NetworkInterfaceSerializer {

    // Opaque-predicate counters.
    private static int stateA = 1;
    private static int stateB = 0;

    /**
     * Turns selected into a org.json.JSONArray holding its name, its addresses
     * and its MTU.
     */
    static org.json.JSONArray Protection(NetworkInterfaceInfo selected) {
        int i = stateB;
        int i1 = i & 109;
        int i2 = i | 109;
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        // i3 works out to stateB + 109, and only the counters use it.
        stateA = i3 % 128;
        int i4 = i3 % 2;
        org.json.JSONArray buildConfig;
        try {
            com.welrorel.protection.j.TokenBuilder token = com.welrorel.protection.j.TokenBuilder.create();
            token.addString(selected.name.Receiver());
            // The slot order is fixed: 0 is the name, 1 the addresses and 2 the MTU, boxed as
            // Integer.
            buildConfig = token.addConfig(com.welrorel.protection.j.TokenBuilder.create().addStrings(selected.addresses).getConfig()).addInteger(Integer.valueOf(selected.mtu)).getConfig();
        } catch (d.e.c.JsonException e) {
            // The whole result is dropped, so callers never get a partly filled array.
            return new org.json.JSONArray();
        }
        int state = stateA;
        int i5 = state ^ 69;
        int i6 = (state & 69) << 1;
        int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
        stateB = i7 % 128;
        if (i7 % 2 == 0) {
            return buildConfig;
        }
        int i8 = 46 / 0;
        return buildConfig;
    }
}
