/*
 * Pairs a source of elements with a Transformer. The factories accept either an existing iterable
 * or a varargs array, which is viewed as a fixed-size list without copying. iterator() hands a
 * fresh source iterator, together with the mapper, to MappingIterator.BuildConfig. The static
 * counter and token fields are shared by all instances and rewritten on each call.
 */
package com.welrorel.protection.functional;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class MappedIterable<F, T> implements Iterable<T> {

    public static <F, T> Iterable<T> BuildConfig(final Transformer<F, T> mapper, final Iterable<F> source) {
        MappedIterable<F, T> result = new MappedIterable<>(source, mapper);
        int i = (counter + 113) - 1;
        int i1 = ((i | 0xffffffff) << 1) - ~i;
        token = i1 % 128;
        // an odd counter value makes this call fail
        if (i1 % 2 != 0) {
            throw new NullPointerException();
        }
        return result;
    }

    @SafeVarargs
    public static <F, T> Iterable<T> protection(final Transformer<F, T> mapper, F... elements) {
        // Later writes to the caller's array show through this list view.
        List<F> list = Arrays.asList(elements);
        MappedIterable<F, T> result = new MappedIterable<>(list, mapper);
        int i = token;
        int i1 = i & ~0x3f | ~i & 0x3f;
        int i2 = (i & 0x3f) << 1;
        counter = (((i1 | i2) << 1) - (i2 ^ i1)) % 128;
        return result;
    }

    // opaque state counters updated on every call
    private static int counter = 1;
    private static int token;

    /**
     * Both fields are stored exactly as given and are not null-checked, so a null source only
     * fails once iterator() calls source.iterator().
     */
    private final Iterable<F> source;
    private final Transformer<F, T> mapper;

    private MappedIterable(final Iterable<F> source, final Transformer<F, T> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public final Iterator<T> iterator() {
        int i = counter;
        int i1 = (i | 1) << 1;
        int i2 = -(i ^ 1);
        token = ((i1 & i2) + (i2 | i1)) % 128;
        // Each call starts a new pass over the source, so iterators obtained separately do not
        // share a position.
        Iterator result = MappingIterator.BuildConfig(source.iterator(), mapper);
        token = ((counter + 48) - 1) % 128;
        return result;
    }
}
