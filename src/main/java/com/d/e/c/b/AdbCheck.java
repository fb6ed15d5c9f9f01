package com.d.e.c.b;

import android.content.Context;
import android.provider.Settings;

/**
 * USB debugging check: 257292287 when ADB is off, 257292288 when it is on.
 */
public final class AdbCheck {

    private AdbCheck() {
    }

    public static int check(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) != 0
                ? 257292288 : 257292287;
    }
}
