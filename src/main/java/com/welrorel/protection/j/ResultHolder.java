/*
 * Carries three Getter suppliers of Result<Boolean, Exception> in public fields. It also offers a
 * helper that copies any Iterable into a fresh ArrayList. The no-argument constructor leaves all
 * three fields null until they are assigned directly.
 */
package com.welrorel.protection.j;

import com.welrorel.protection.functional.Getter;
import com.welrorel.protection.functional.Result;

import java.util.ArrayList;
import java.util.Iterator;

public final class ResultHolder {
    public Getter<Result<Boolean, Exception>> first;
    public Getter<Result<Boolean, Exception>> second;
    public Getter<Result<Boolean, Exception>> third;

    private static int counter = 1;
    private static int state = 0;

    public ResultHolder() {}

    public ResultHolder(Getter<Result<Boolean, Exception>> first, Getter<Result<Boolean, Exception>> second, Getter<Result<Boolean, Exception>> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Adds elements in the order the iterator yields them and returns a new list on each call; an
     * empty iterable gives an empty list. It asks for iterator() only once, so a single-use
     * iterable is enough here.
     */
    public static <T> ArrayList<T> toList(Iterable<T> iterable) {
        ArrayList<T> arrayList = new ArrayList<>();
        Iterator<T> it = iterable.iterator();
        int i = counter + 36 + 0 - 1;
        state = i % 128;
        int i1 = i % 2;
        while (true) {
            if ((it.hasNext() ? 87 : 80) != 87) {
                int i2 = state + 91;
                counter = i2 % 128;
                int i3 = i2 % 2;
                return arrayList;
            }
            int i2 = counter;
            int i3 = i2 & 0x49;
            int i4 = -(-(i2 | 0x49));
            int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
            state = i5 % 128;
            if ((i5 % 2 != 0 ? 34 : 27) != 34) {
                arrayList.add(it.next());
                continue;
            }
            arrayList.add(it.next());
            try {
                ((ResultHolder) null).superHashCode();
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
