package com.welrorel.protection.android;

import com.welrorel.protection.functional.Getter;
import com.welrorel.protection.i.StackFrame;

/**
 * Supplies the calling thread's stack, one token per frame: class, method, file and line, in
 * the order of StackTraceElement's own fields.
 */
final class StackTraceSource implements Getter<StackFrame[]> {

    static Getter<StackFrame[]> Protection() {
        return new StackTraceSource();
    }

    @Override
    public final StackFrame[] get() {
        StackTraceElement[] frames = new Throwable().getStackTrace();
        StackFrame[] tokens = new StackFrame[frames.length];
        for (int i = 0; i < frames.length; i++) {
            tokens[i] = new StackFrame(frames[i].getClassName(), frames[i].getMethodName(),
                    frames[i].getFileName(), frames[i].getLineNumber());
        }
        return tokens;
    }
}
