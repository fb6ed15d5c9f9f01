package com.d.e.c.b;

import java.io.File;

/**
 * Root check: 257292287 when no directory on the PATH holds an su binary, 257292288 when one does.
 */
public final class SuCheck {

    private SuCheck() {
    }

    public static int check() {
        String path = System.getenv("PATH");
        if (path != null) {
            for (String directory : path.split(File.pathSeparator)) {
                if (new File(directory, "su").exists()) {
                    return 257292288;
                }
            }
        }
        return 257292287;
    }
}
