/*
 * Passes one value between threads: accept() stores it with Option.getToken and calls notify(),
 * while get() waits until holder.Protection() turns false and then returns holder.BuildConfig().
 * Both methods lock the same instance, so wait() releases the lock accept() needs.
 */
package com.welrorel.protection.android.c;

import com.welrorel.protection.functional.Consumer;
import com.welrorel.protection.functional.Getter;
import com.welrorel.protection.functional.Option;

public final class Handoff<T> implements Consumer<T>, Getter<T> {
    // Scrambled counters; they only steer branches and carry no data.
    private static int lastState;

    /**
     * Starts as the argument-less Option.getToken(), so get() blocks until accept() replaces it.
     */
    private Option<T> holder = Option.getToken();
    private static int nextState = 1;

    @Override
    public final synchronized T get() {
        // Blocks until accept() has stored a value.
        while ((holder.Protection() ? (char) 4 : '@') != '@') {
            int i = nextState;
            // Xor plus doubled and-bits equals the sum, so this is i + 5; nextState 1 gives 7 + 0
            // - 1 = 6.
            int i2 = (i ^ 6) + ((i & 6) << 1) - 1;
            lastState = i2 % 128;
            int i3 = i2 % 2;
            try {
                wait();
            } catch (InterruptedException unused) {
                continue;
            }
            int i4 = nextState;
            int i5 = (i4 ^ 117) + ((i4 & 117) << 1);
            lastState = i5 % 128;
            int i6 = i5 % 2;
        }
        T value = holder.BuildConfig();
        int i7 = lastState;
        int i8 = (i7 & 97) + (i7 | 97);
        nextState = i8 % 128;
        int i9 = i8 % 2;
        return value;
    }

    @Override
    public final synchronized void accept(T t) {
        int i = lastState;
        int i2 = (i ^ 19) + ((i & 19) << 1);
        nextState = i2 % 128;
        if ((i2 % 2 == 0 ? 'C' : 21) != 21) {
            holder = Option.getToken(t);
            notify();
            int i3 = 22 / 0;
        } else {
            // holder is replaced before notify(), so the woken get() sees the new value on its
            // recheck.
            holder = Option.getToken(t);
            notify();
        }
        int i4 = nextState;
        int i5 = (i4 & 47) + (i4 | 47);
        lastState = i5 % 128;
        if (i5 % 2 != 0) {
            int i6 = 39 / 0;
        }
    }
}
