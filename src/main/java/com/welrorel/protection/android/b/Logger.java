/*
 * Writes debug-level messages to the Android log. Each message is tagged with the class, method
 * and line of the code that called log, found by scanning a fresh exception's stack trace.
 */
package com.welrorel.protection.android.b;

import android.util.Log;

public final class Logger {
    private static int lastCounter;
    private static int counter = 1;

    // Tag of the first stack frame outside this class: class:method:line
    private static String callerTag() {
        try {
            // Throwing and catching an Exception here only serves to capture the current stack;
            // its first frames are callerTag and log, so the first frame from another class is
            // log's caller.
            throw new Exception();
        } catch (Exception exception) {
            StackTraceElement[] stackTrace = exception.getStackTrace();
            for (int i = 0; i < stackTrace.length; i++) {
                counter = (lastCounter + 49) % 128;
                StackTraceElement element = stackTrace[i];
                if (!element.getClassName().equals(Logger.class.getName())) {
                    String tag = element.getClassName() + ':' + element.getMethodName() + ':'
                            + element.getLineNumber();
                    counter = (lastCounter + 0x4f) % 128;
                    return tag;
                }
                counter = (lastCounter + 0x4f) % 128;
            }
            counter = (lastCounter + 57) % 128;
            // Reached only when every frame belongs to Logger; the message is then logged with an
            // empty tag.
            return "";
        }
    }

    public static void log(String message) {
        lastCounter = (counter + 57) % 128;
        // Priority 3 is Log.DEBUG. callerTag runs inside log, so it skips exactly the Logger
        // frames above the caller.
        Log.println(3, callerTag(), message);
        int i = counter + 0x25;
        lastCounter = i % 128;
        if (i % 2 != 0) {
            ((Logger) null).super$hashCode();
        }
    }

    private int super$hashCode() {
        return super.hashCode();
    }
}
