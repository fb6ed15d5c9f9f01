package com.d.e.c.b;

import android.content.Context;

import java.io.IOException;
import java.util.jar.JarFile;

/**
 * APK check: 957534961 when the installed APK opens as an archive that holds its
 * AndroidManifest.xml, 957534963 when it lacks it, 957534964 when it cannot be read.
 */
public final class ApkCheck {

    private ApkCheck() {
    }

    public static int check(Context context) {
        try (JarFile apk = new JarFile(context.getApplicationInfo().sourceDir)) {
            return apk.getEntry("AndroidManifest.xml") != null ? 957534961 : 957534963;
        } catch (IOException | RuntimeException e) {
            return 957534964;
        }
    }
}
