/*
 * Routes values in both directions through function objects: accept maps each incoming T with
 * mapper and hands the resulting S to consumer, while get pulls an Option<D> from source and
 * returns what that option's getToken yields for flatMapper. The two paths share no instance
 * state; they only read and rewrite the static counters stateA and stateB, which all instances
 * share.
 */
package com.welrorel.protection.h;

import com.welrorel.protection.functional.Consumer;
import com.welrorel.protection.functional.Getter;
import com.welrorel.protection.functional.Option;
import com.welrorel.protection.functional.Transformer;

public final class MappedStore<T, S, D> implements Consumer<T>, Getter {

    // Opaque-predicate counters.
    private static int stateA = 1;
    private static int stateB = 0;
    /**
     * The four final fields are set once by the constructor and only read afterwards.
     */
    private final Getter<Option<D>> source;
    private final Transformer<D, Option<T>> flatMapper;
    private final Transformer<T, S> mapper;
    private final Consumer<S> consumer;

    public MappedStore(Getter<Option<D>> source, Consumer<S> consumer, Transformer<T, S> mapper, Transformer<D, Option<T>> flatMapper) {
        this.source = source;
        this.consumer = consumer;
        this.mapper = mapper;
        this.flatMapper = flatMapper;
    }

    @Override
    public final void accept(T t) {
        // The bit arithmetic reduces to stateA + 63, so the initial stateA of 1 leaves stateB at
        // 64.
        int i = stateA;
        int i2 = i & 63;
        int i3 = -(-(i ^ 63 | i2));
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        stateB = i4 % 128;
        int i5 = i4 % 2;
        this.consumer.accept(this.mapper.apply(t));
        int i6 = stateA;
        int i7 = (i6 | 77) << 1;
        int i8 = -(i6 ^ 77);
        int i9 = (i7 ^ i8) + ((i8 & i7) << 1);
        stateB = i9 % 128;
        int i10 = i9 % 2;
    }

    @Override
    public final Object get() {
        int i = stateB;
        int i2 = i & 35;
        int i3 = (i | 35) & ~i2;
        int i4 = i2 << 1;
        int i5 = (i3 & i4) + (i3 | i4);
        stateA = i5 % 128;
        Option token;
        if (i5 % 2 == 0) {
            token = this.source.get().getToken(this.flatMapper);
            int i6 = 11 / 0;
        } else {
            token = this.source.get().getToken(this.flatMapper);
        }
        // i7 equals stateB + 121; with stateB at 0 that is 121, which is odd, so the ')' branch is
        // taken and token is returned.
        int i7 = ((stateB + 122) - 0) - 1;
        stateA = i7 % 128;
        if ((i7 % 2 == 0 ? '@' : ')') != '@') {
            return token;
        }
        super.hashCode();
        throw null;
    }
}
