/*
 * Walks two iterators in step and yields the elements found at the same position as a pair,
 * stopping as soon as either source runs out, so the longer source's extra elements are never
 * returned. next does not consult hasNext; it reads one element from each source in turn. remove
 * forwards to both sources. Every method first updates static counters shared by all instances,
 * and the parity of the result picks between the normal path and a thrown exception.
 */
package com.welrorel.protection.functional;

import com.welrorel.protection.model.Pair;

import java.util.Iterator;

public final class ZipIterator<E1, E2> implements Iterator {
    // Opaque counters; an unexpected parity ends in an exception
    private static int state = 1;
	private static int token;

    public static <E1, E2> Iterator<Pair<E1, E2>> zip(Iterator<E1> first, Iterator<E2> second) {
        ZipIterator drawable = new ZipIterator<>(first, second);
        int value = token;
        // Comes to token + 13, so with token at 0, state becomes 13.
        int next = (value ^ 14) + ((value & 14) << 1) - 1;
        state = next % 128;
        int i = next % 2;
        return drawable;
    }

    private final Iterator<E1> first;
    private final Iterator<E2> second;

    private ZipIterator(Iterator<E1> first, Iterator<E2> second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void remove() {
        int first = state;
        int second = first & 91;
        // Equals state + 91. From the initial state of 1 it is 92, which is even, so the first
        // branch runs. Both sources remove before the parity matters, so the odd branch still
        // removes from both before the division throws.
        int third = second + (first ^ 91 | second);
        token = third % 128;
        if (third % 2 == 0) {
            this.first.remove();
            this.second.remove();
        } else {
            this.first.remove();
            this.second.remove();
            int outline57 = 47 / 0;
        }
        int fourth = token;
        int fifth = (fourth ^ 63) + ((fourth & 63) << 1);
        state = fifth % 128;
        int i = fifth % 2;
    }

    @Override
    public final boolean hasNext() {
        int outline54 = token;
        int second = (outline54 ^ 91 | outline54 & 91) << 1;
        int third = -(~outline54 & 91 | outline54 & ~91);
        int fourth = (second ^ third) + ((third & second) << 1);
        state = fourth % 128;
        int i = fourth % 2;
        // The second source is queried only when the first has an element, so once the first is
        // exhausted the second is never touched.
        if (this.first.hasNext()) {
            int first = state;
            int second2 = first ^ 37;
            int third2 = (first & 37 | second2) << 1;
            int fourth2 = -second2;
            // Sums to state + 37, so the check of the second source goes ahead when state is even.
            int fifth = (third2 ^ fourth2) + ((third2 & fourth2) << 1);
            token = fifth % 128;
            if (fifth % 2 != 0) {
                this.second.hasNext();
                Object obj = null;
                obj.hashCode();
            }
            if (this.second.hasNext()) {
                int sixth = token + 33;
                state = sixth % 128;
                if (sixth % 2 != 0) {
                    return true;
                }
                Object obj2 = null;
                obj2.hashCode();
                return true;
            }
        }
        int last = token;
        int second3 = last & 9;
        int third3 = last ^ 9 | second3;
        int fourth3 = (second3 ^ third3) + ((third3 & second3) << 1);
        state = fourth3 % 128;
        int j = fourth3 % 2;
        return false;
    }

    @Override
    public final Object next() {
        int first = state;
        // Comes to state + 117.
        int second = (first & ~117 | ~first & 117) + ((first & 117) << 1);
        token = second % 128;
        int i = second % 2;
        // Java evaluates arguments left to right, so the first source advances before the second.
        // If the second source is exhausted, its exception comes after the first has already
        // advanced.
        Pair anonymouZip = Pair.of(this.first.next(), this.second.next());
        int third = token;
        int fourth = (third ^ 123) + ((third & 123) << 1);
        state = fourth % 128;
        if (fourth % 2 != 0) {
            return anonymouZip;
        }
        Object obj = null;
        obj.hashCode();
        return anonymouZip;
    }
}
