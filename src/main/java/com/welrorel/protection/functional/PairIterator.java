/*
 * Groups a source iterator's elements into consecutive pairs. When no element is pending, next
 * buffers one element; it then builds Pair.of(pending, source.next()) and clears the buffer.
 * hasNext may itself pull the first element of the coming pair into pending, so the two methods
 * share that one-slot buffer and must be used as the usual hasNext/next sequence. remove is
 * unsupported, and the static counter and token fields are rewritten on each call.
 */
package com.welrorel.protection.functional;

import com.welrorel.protection.model.Pair;

import java.util.Iterator;

/**
 * The class implements the raw Iterator type, so next is declared to return Object even though
 * getToken exposes the result as Iterator<Pair<E, E>>.
 */
public final class PairIterator<E> implements Iterator {
    // opaque state counters updated on every call
    private static int counter = 1;
    private static int token;

    private final Iterator<E> source;
    /**
     * This slot holds at most one element waiting for its partner. A null value means nothing is
     * buffered, which is why null elements are rejected wherever they would be stored here.
     */
    private E pending;

    /**
     * The iterator is wrapped without being read; no element is consumed until hasNext or next is
     * called.
     */
    public static <E> Iterator<Pair<E, E>> getToken(Iterator<E> it) {
        PairIterator<E> result = new PairIterator<>(it);
        int i = (token + 98) - 1;
        counter = i % 128;
        return result;
    }

    private PairIterator(Iterator<E> it) {
        this.source = it;
    }

    @Override
    public final boolean hasNext() {
        int i = counter;
        int i1 = i & 0x2b;
        int i2 = (i | 0x2b) & ~i1;
        int i3 = i1 << 1;
        int i4 = (i2 & i3) + (i2 | i3);
        token = i4 % 128;
        if (i4 % 2 == 0) {
            if (this.source.hasNext()) {
                int i5 = counter;
                int i6 = (((i5 | 0x37) << 1) - (i5 ^ 0x37)) % 128;
                token = i6;
                if (this.pending != null) {
                    int i7 = (i6 ^ 0x55 | i6 & 0x55) << 1;
                    int i8 = -(0x55 & ~i6 | i6 & ~0x55);
                    int i9 = ((i7 | i8) << 1) - (i8 ^ i7);
                    counter = i9 % 128;
                    if (i9 % 2 == 0) {
                        throw new ArithmeticException("/ by zero");
                    }
                    // A pending element plus at least one more source element is enough to form a
                    // full pair.
                    return true;
                }
                int i10 = (i5 ^ 0x1c) + ((i5 & 0x1c) << 1) - 1;
                token = i10 % 128;
                if (i10 % 2 == 0) {
                    // buffer the first element of the next pair
                    E next = this.source.next();
                    if (next == null) {
                        throw new NullPointerException();
                    }
                    this.pending = next;
                    // A lone buffered element is not a pair, so the answer is whether a partner
                    // follows. For source [a, b, c], after next returns (a, b), this call buffers
                    // c and returns false, and c is never returned.
                    boolean hasNext = this.source.hasNext();
                    int i11 = counter;
                    token = (((i11 | 0x29) << 1) - (i11 ^ 0x29)) % 128;
                    return hasNext;
                }
                this.source.next();
                throw new NullPointerException();
            }
            int i12 = token;
            int i13 = (i12 ^ 8) + ((i12 & 8) << 1);
            int i14 = ((i13 | 0xffffffff) << 1) - ~i13;
            counter = i14 % 128;
            if (i14 % 2 == 0) {
                throw new ArithmeticException("/ by zero");
            }
            // The source is exhausted, so no further pair can be formed, even if an element is
            // still pending.
            return false;
        }
        this.source.hasNext();
        throw new NullPointerException();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object next() {
        int i = token;
        counter = ((i ^ 0x23) + ((i & 0x23) << 1)) % 128;
        if (this.pending == null) {
            int i1 = (i & ~0x11 | ~i & 0x11) - ~((i & 0x11) << 1) - 1;
            counter = i1 % 128;
            if (i1 % 2 == 0) {
                this.source.next();
                throw new NullPointerException();
            }
            E next = this.source.next();
            if (next == null) {
                throw new NullPointerException();
            }
            this.pending = next;
            int i2 = token;
            int i3 = (i2 ^ 0x33 | i2 & 0x33) << 1;
            int i4 = -(~i2 & 0x33 | i2 & ~0x33);
            counter = ((i3 & i4) + (i4 | i3)) % 128;
        }
        // The second element comes straight from the source without a null check; if the source
        // ends after the first element, this call gets whatever the source's next() does when
        // exhausted.
        Pair selected = Pair.of(this.pending, this.source.next());
        // Clearing the buffer makes the following hasNext or next start a fresh pair.
        this.pending = null;
        int i5 = token;
        counter = ((i5 & 3) + (i5 | 3)) % 128;
        return selected;
    }
}
