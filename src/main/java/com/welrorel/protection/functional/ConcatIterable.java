/*
 * Joins several iterables into one iterable. Both factories wrap their input without reading it:
 * one takes a varargs array and the other takes an iterable of iterables. iterator() turns each
 * inner iterable into its iterator through MappedIterable.BuildConfig and hands the resulting
 * iterator of iterators to FlatIterator.of. The static counter and token fields are shared by
 * every instance and rewritten on each call.
 */
package com.welrorel.protection.functional;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class ConcatIterable<E> implements Iterable<E> {

    /**
     * One shared mapper that turns any Iterable into its iterator; the raw types let a single
     * instance serve every element type.
     */
    private static final Transformer iteratorFunction = (Transformer<Iterable, Iterator>) Iterable::iterator;

    @SafeVarargs
    public static <T> Iterable<T> getToken(Iterable<T>... iterables) {
        // Arrays.asList gives a fixed-size view of the caller's array, so later writes to that
        // array show through the returned iterable.
        List<Iterable<T>> list = Arrays.asList(iterables);
        ConcatIterable<T> result = new ConcatIterable<>(list);
        int i = token;
        int i1 = i | 7;
        int i2 = (i1 << 1) - (~(i & 7) & i1);
        counter = i2 % 128;
        if (i2 % 2 == 0) {
            throw new NullPointerException();
        }
        return result;
    }

    public static <T> Iterable<T> Protection(Iterable<Iterable<T>> iterables) {
        ConcatIterable<T> result = new ConcatIterable<>(iterables);
        counter = (token + 87) % 128;
        return result;
    }

    // opaque state counters updated on every call
    private static int counter = 1;
    private static int token;

    static {
        int i = (counter + 110) - 1;
        token = i % 128;
        if (i % 2 != 0) {
            throw new NullPointerException();
        }
    }

    /**
     * The outer iterable is walked afresh on each iterator() call, so the result can be iterated
     * again as long as the sources allow it.
     */
    private final Iterable<Iterable<E>> iterables;

    private ConcatIterable(Iterable<Iterable<E>> iterables) {
        this.iterables = iterables;
    }

    @Override
    public final Iterator<E> iterator() {
        int i = counter;
        token = ((i & ~0x4f | ~i & 0x4f) - ~((i & 0x4f) << 1) - 1) % 128;
        // Each call builds a new mapping over the outer iterable, so iterators returned by
        // separate calls advance independently.
        Iterator result = FlatIterator.of(MappedIterable.BuildConfig(iteratorFunction, this.iterables).iterator());
        int i1 = token;
        counter = ((i1 & 0x43) + (i1 | 0x43)) % 128;
        return result;
    }
}
