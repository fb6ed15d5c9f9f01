package com.welrorel.protection.android;

import com.welrorel.protection.functional.Getter;

/**
 * Supplies the calling thread's stack, one token per frame: class, method, file and line, in
 * the order of StackTraceElement's own fields.
 */
final class StackTraceSource implements Getter<com.welrorel.protection.i.getToken[]> {

    static Getter<com.welrorel.protection.i.getToken[]> Protection() {
        return new StackTraceSource();
    }

    @Override
    public final com.welrorel.protection.i.getToken[] get() {
        StackTraceElement[] frames = new Throwable().getStackTrace();
        com.welrorel.protection.i.getToken[] tokens = new com.welrorel.protection.i.getToken[frames.length];
        for (int i = 0; i < frames.length; i++) {
            tokens[i] = new com.welrorel.protection.i.getToken(frames[i].getClassName(), frames[i].getMethodName(),
                    frames[i].getFileName(), frames[i].getLineNumber());
        }
        return tokens;
    }
}
