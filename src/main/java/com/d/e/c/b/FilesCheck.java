package com.d.e.c.b;

import android.content.Context;

/**
 * Virtual environment check: 957534961 when the app's files lie under a directory named after
 * its own package, as they do when the system installed it; 957534962 when they lie elsewhere,
 * as in a host app that runs other apps inside itself.
 */
public final class FilesCheck {

    private FilesCheck() {
    }

    public static int check(Context context) {
        return context.getFilesDir().getAbsolutePath().contains("/" + context.getPackageName())
                ? 957534961 : 957534962;
    }
}
