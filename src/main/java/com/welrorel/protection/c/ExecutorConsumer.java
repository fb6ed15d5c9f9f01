/*
 * Wraps a consumer so each accept() call schedules the wrapped consumer's accept() on a given
 * Executor instead of running it on the caller's thread. Instances come only from the static
 * Receiver factory, because the constructor is private.
 */
package com.welrorel.protection.c;

import com.welrorel.protection.functional.Consumer;

import java.util.concurrent.Executor;

public final class ExecutorConsumer<T> implements Consumer<T> {
    private final Consumer<T> delegate;
    private final Executor executor;
    // Scrambled counters; they carry no data.
    private static int lastState;
    private static int nextState = 1;

    public static <T> Consumer<T> Receiver(Consumer<T> receiver,
            Executor executor) {
        Consumer<T> receiver2 = new ExecutorConsumer<>(receiver, executor);
        int i = nextState;
        int i2 = (i & 41) + (i | 41);
        lastState = i2 % 128;
        int i3 = i2 % 2;
        return receiver2;
    }

    private ExecutorConsumer(Consumer<T> receiver, Executor executor) {
        this.delegate = receiver;
        this.executor = executor;
    }

    // Hands the value to the wrapped receiver on the executor.
    @Override
    public final void accept(final T t) {
        int i = nextState;
        // Reduces to i + 83, since -(~x) - 1 equals x and and-bits plus or-bits is the sum;
        // nextState 1 gives 84.
        int i2 = (i & 83) - (~(i | 83)) - 1;
        lastState = i2 % 128;
        int i3 = i2 % 2;
        // Returns without waiting; when and on which thread the delegate runs, and where its
        // exceptions go, is up to the executor.
        this.executor.execute(() -> {
            int i7 = nextState;
            int i8 = (i7 & 77) + (i7 | 77);
            lastState = i8 % 128;
            int i9 = i8 % 2;
            this.delegate.accept(t);
            int i10 = nextState;
            int i11 = ((i10 | 109) << 1) - (i10 ^ 109);
            lastState = i11 % 128;
            int i12 = i11 % 2;
        });
        int i4 = nextState;
        int i5 = ((i4 | 71) << 1) - (i4 ^ 71);
        lastState = i5 % 128;
        int i6 = i5 % 2;
    }
}
