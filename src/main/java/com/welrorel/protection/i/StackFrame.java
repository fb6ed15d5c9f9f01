package com.welrorel.protection.i;

import com.welrorel.protection.j.Challenge;
import com.welrorel.protection.model.Question;
import com.welrorel.protection.model.Session;

public final class StackFrame {

    // Opaque-predicate counters.
    private static int stateA = 1;
    private static int stateB = 0;
    public String BuildConfig;
    public String Receiver;
    public String Protection;
    public int getToken;

    public StackFrame() {
    }

    public StackFrame(String str, String str2, String str3, int i) {
        this.BuildConfig = str;
        this.Receiver = str2;
        this.Protection = str3;
        this.getToken = i;
    }

    /**
     * Reads "session" and "question" from token and wraps each value. A d.e.c.JsonException from
     * reading either key reaches the caller before any object is built.
     */
    public static Challenge BuildConfig(d.e.c.JsonObject token) throws d.e.c.JsonException {
        Challenge buildConfig = new Challenge(new Session(token.getString("session")), new Question(token.getString("question")));
        int state = stateB;
        int i = (state & 47) + (state | 47);
        stateA = i % 128;
        int i1 = i % 2;
        return buildConfig;
    }
}
