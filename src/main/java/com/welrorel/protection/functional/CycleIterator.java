/*
 * Repeats an iterable's elements endlessly. It keeps the source and a current iterator over it.
 * Whenever the current iterator runs dry, hasNext or next replaces it with a fresh
 * source.iterator(). hasNext therefore returns false only when a freshly obtained iterator is
 * already empty, so for a non-empty source iteration never ends. remove delegates to whichever
 * iterator is current, and the static counter and token fields are rewritten on every call.
 */
package com.welrorel.protection.functional;

import java.util.Iterator;

public final class CycleIterator<E> implements Iterator<E> {

    public static <E> Iterator<E> protection(Iterable<E> iterable) {
        CycleIterator<E> result = new CycleIterator<>(iterable);
        int i = counter;
        int i1 = (i ^ 0x37 | i & 0x37) << 1;
        int i2 = -(~i & 0x37 | i & ~0x37);
        token = ((i1 ^ i2) + ((i2 & i1) << 1)) % 128;
        return result;
    }

    // opaque state counters updated on every call
    private static int counter = 1;
    private static int token;

    /**
     * The source must support being iterated repeatedly, because each wraparound calls
     * source.iterator() again.
     */
    private final Iterable<E> source;
    /**
     * This iterator is replaced on wraparound rather than reset; the constructor fetches the first
     * one eagerly, so a null source fails at construction.
     */
    private Iterator<E> current;

    private CycleIterator(Iterable<E> source) {
        this.source = source;
        this.current = source.iterator();
    }

    @Override
    public final boolean hasNext() {
        int i = token;
        counter = ((i & 0x21) + (i | 0x21)) % 128;
        if (!this.current.hasNext()) {
            int i1 = token;
            counter = ((i1 ^ 0x43) + ((i1 & 0x43) << 1)) % 128;
            // start over from the beginning of the source
            this.current = this.source.iterator();
            int i2 = token;
            int i3 = (i2 ^ 0x6a) + ((i2 & 0x6a) << 1);
            counter = (~i3 + (i3 << 1)) % 128;
        }
        // After any refresh above, this reports on the new pass. For source [a, b], once b is read
        // the current iterator is empty and is refreshed, so the call returns true and next yields
        // a.
        boolean hasNext = this.current.hasNext();
        int i4 = counter;
        int i5 = i4 & 7;
        token = (((i4 ^ 7 | i5) << 1) - ((i4 | 7) & ~i5)) % 128;
        return hasNext;
    }

    @Override
    public final E next() {
        int i = counter;
        int i1 = i & 0x5b;
        int i2 = i ^ 0x5b | i1;
        token = ((i1 ^ i2) + ((i2 & i1) << 1)) % 128;
        // This repeats the restart check from hasNext, so calling next without hasNext still wraps
        // around; for an empty source, the fresh iterator's next() is reached anyway.
        if (!this.current.hasNext()) {
            int i3 = counter;
            int i4 = ((i3 | 0x35) << 1) - (i3 ^ 0x35);
            token = i4 % 128;
            this.current = this.source.iterator();
            if (i4 % 2 != 0) {
                throw new NullPointerException();
            }
        }
        E next = this.current.next();
        int i5 = counter;
        int i6 = ((i5 | 0x12) << 1) - (i5 ^ 0x12);
        int i7 = i6 + 0xffffffff;
        token = i7 % 128;
        if (i7 % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
        return next;
    }

    @Override
    public final void remove() {
        int i = counter;
        int i1 = i | 0x5f;
        int i2 = (i1 << 1) - (~(i & 0x5f) & i1);
        token = i2 % 128;
        // This removes through the current pass only. If hasNext has just wrapped around, the
        // current iterator is fresh and has returned nothing yet, so for standard collection
        // iterators this call throws IllegalStateException.
        this.current.remove();
        if (i2 % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
        int i3 = counter;
        int i4 = (i3 ^ 0x1f) - ~((i3 & 0x1f) << 1) - 1;
        token = i4 % 128;
        if (i4 % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
    }
}
