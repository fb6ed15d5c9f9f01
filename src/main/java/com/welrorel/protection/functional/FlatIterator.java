/*
 * Joins an iterator of iterators into one iterator that yields the inner elements in order,
 * skipping inner iterators that are empty. hasNext and next both pull from the outer iterator
 * until they reach an inner one with an element and keep it in current, so next works without a
 * preceding hasNext, and repeated hasNext calls skip nothing. remove acts on whichever inner
 * iterator is current. Every method also updates the two static counters, which all instances
 * share, and the parity of each newly computed value picks between the normal path and one that
 * dereferences null.
 */
package com.welrorel.protection.functional;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Strategy to iterate lazily through a sequence of inner sequences
 */
public final class FlatIterator<E> implements Iterator<E> {
    // Opaque counters; an unexpected parity ends in a NullPointerException
    private static int token = 1;
	private static int state;

    /**
     * Wraps the outer iterator without reading it. The arithmetic comes to state + 125, so with
     * state at 0 the token becomes 125.
     */
    public static <E> Iterator<E> of(Iterator<Iterator<E>> flat) {
        FlatIterator flat2 = new FlatIterator<>(flat);
        int first = state;
        int second = first & 125;
        int third = ((first ^ 125 | second) << 1) - ((first | 125) & ~second);
        token = third % 128;
        int i = third % 2;
        return flat2;
    }

    private final Iterator<Iterator<E>> outer;
    /**
     * Inner iterator that elements are taken from. It is null until the outer iterator first
     * yields one, and afterwards it stays on the last inner iterator pulled, even when that one is
     * empty.
     */
    private Iterator<E> current;

    private FlatIterator(Iterator<Iterator<E>> flat) {
        this.outer = flat;
    }

    @Override
    public final boolean hasNext() {
        int first = state;
        int second = first & 21;
        // Comes to state + 21, so the working branch runs when state is even; with the initial
        // state of 0, third is 21.
        int third = second + (first ^ 21 | second);
        token = third % 128;
        if (third % 2 != 0) {
            if (this.current != null && this.current.hasNext()) {
                int first2 = token;
                // This sum and the one two lines down come to token + 5 and token + 109, so true
                // is returned directly when token is odd.
                int second2 = ((first2 ^ 5 | first2 & 5) << 1) - (5 & ~first2 | first2 & ~5);
                state = second2 % 128;
                int i = second2 % 2;
                int third2 = (first2 ^ 109) - ~((first2 & 109) << 1) - 1;
                state = third2 % 128;
                if (third2 % 2 == 0) {
                    return true;
                }
                Object obj = null;
                obj.hashCode();
                return true;
            }
            // Advances past empty inner iterators, keeping each one fetched in current, and stops
            // at the first one that has an element.
            while (this.outer.hasNext()) {
                int first3 = token;
                int second3 = first3 & 57;
                int third3 = ((first3 | 57) & ~second3) - ~(second3 << 1) - 1;
                state = third3 % 128;
                int i = third3 % 2;
                if ((this.current = this.outer.next()).hasNext()) {
                    int first4 = state;
                    int second4 = first4 & ~111 | ~first4 & 111;
                    int third4 = -(-((first4 & 111) << 1));
                    int fourth4 = (second4 ^ third4) + ((third4 & second4) << 1);
                    token = fourth4 % 128;
                    int j = fourth4 % 2;
                    return true;
                }
            }
            // Equals token + 125. It is reached only after the outer iterator is exhausted.
            int fourth = token + 126 - 1;
            state = fourth % 128;
            if (fourth % 2 == 0) {
                return false;
            }
            Object obj2 = null;
            obj2.hashCode();
            return false;
        }
        Object obj3 = null;
        obj3.hashCode();
        return false;
    }

    @Override
    public final E next() {
        int first = state;
        int second = first ^ 87;
        int third = (first & 87 | second) << 1;
        int fourth = -second;
        // Sums to state + 87, so the working branch needs an even state.
        int fifth = ((third | fourth) << 1) - (third ^ fourth);
        token = fifth % 128;
        if (fifth % 2 != 0) {
            // A non-empty current is used first, so an element that hasNext already located is
            // returned rather than skipped.
            if (this.current == null || !this.current.hasNext()) {
                while (this.outer.hasNext()) {
                    int first3 = token;
                    // Equals token + 7. On an odd token the loop takes the next inner iterator and
                    // returns its first element if it has one, otherwise it moves on to the next
                    // inner iterator.
                    int second3 = (first3 & 7) + (first3 | 7);
                    state = second3 % 128;
                    if (second3 % 2 == 0) {
                        if (!(this.current = this.outer.next()).hasNext()) {
                            continue;
                        }
                        int first4 = state;
                        int second4 = (first4 ^ 125) + ((first4 & 125) << 1);
                        token = second4 % 128;
                        int i = second4 % 2;
                        E next = this.current.next();
                        int first5 = state;
                        int second5 = (first5 & 25) + (first5 | 25);
                        token = second5 % 128;
                        int j = second5 % 2;
                        return next;
                    }
                    (this.current = this.outer.next()).hasNext();
                    Object obj = null;
                    obj.hashCode();
                }
                // No fetched inner iterator has an element left, and the outer iterator is
                // exhausted.
                throw new NoSuchElementException();
            }
            int first2 = token;
            int second2 = first2 & 75;
            int third2 = first2 | 75;
            int fourth2 = (second2 ^ third2) + ((third2 & second2) << 1);
            state = fourth2 % 128;
            int i = fourth2 % 2;
            E next = this.current.next();
            int first6 = token;
            int second6 = (first6 ^ 5) + ((first6 & 5) << 1);
            state = second6 % 128;
            if (second6 % 2 == 0) {
                return next;
            }
            Object obj2 = null;
            obj2.hashCode();
            return next;
        }
        Object obj3 = null;
        obj3.hashCode();
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        // Sums to token + 85. Only the current inner iterator is asked to remove, so the call
        // throws IllegalStateException before any inner iterator has been fetched, and otherwise
        // follows that iterator's own remove rules.
        int first = token + 86;
        int second = ~first + ((first & ~0) << 1);
        state = second % 128;
        int i = second % 2;
        if (this.current == null) {
            throw new IllegalStateException();
        }
        this.current.remove();
        int first2 = token;
        int second2 = first2 & 61;
        int third2 = second2 - ~(first2 ^ 61 | second2) - 1;
        state = third2 % 128;
        int j = third2 % 2;
    }
}
