package com.d.e.c.b;

import android.content.Context;
import android.provider.Settings;

/**
 * Developer options check: 257292287 when they are off, 257292288 when they are on.
 */
public final class DeveloperOptionsCheck {

    private DeveloperOptionsCheck() {
    }

    public static int check(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0
                ? 257292288 : 257292287;
    }
}
