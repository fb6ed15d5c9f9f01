/*
 * Walks a byte array from the first element to the last and hands each element out boxed as a Byte
 * through the standard Iterator contract. Each instance holds only an array reference and a
 * cursor. The two static int fields are shared by every instance and are rewritten arithmetically
 * on each hasNext and next call.
 */
package com.welrorel.protection.j;

import java.util.Iterator;
import java.util.NoSuchElementException;

final class ByteIterator implements Iterator<Byte> {
    private static int counter = 1;
    private static int state = 0;

    private byte bytes[];
    /**
     * Position of the next byte to hand out; it starts at 0 and equals bytes.length once every
     * byte has been consumed.
     */
    private int index;

    ByteIterator(byte[] bArr) {
        bytes = bArr;
        index = 0;
    }

    @Override
    public final boolean hasNext() {
        int i = counter;
        int i1 = i | 0x73;
        int i2 = i1 << 1;
        int i3 = -(i1 & ~(i & 0x73));
        int i4 = (i2 & i3) + (i3 | i2);
        int i5 = i4 % 128;
        state = i5;
        int i6 = i4 % 2;
        // Compares the cursor with the array length: 75 means bytes remain and 16 means the end.
        // An empty array gives 16 at once, because index 0 equals length 0.
        int i7 = index < bytes.length ? 75 : 16;
        boolean hasMore = false;
        if (i7 != 16) {
            int i8 = i ^ 9;
            int i9 = (i & 9) << 1;
            int i10 = (i8 ^ i9) + ((i9 & i8) << 1);
            int i11 = i10 % 128;
            state = i11;
            if ((i10 % 2 != 0 ? 55 : 83) != 55) {
                hasMore = true;
            }
            i11 += 104;
            int i12 = ~i11 + ((i11 & ~0) << 1);
            counter = i12 % 128;
            if ((i12 % 2 == 0 ? 3 : 95) != 3) {
                return hasMore;
            }
            try {
                ((ByteIterator) null).superHashCode();
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        int i8 = (i5 ^ 0x1b) + ((i5 & 0x1b) << 1);
        counter = i8 % 128;
        if ((i8 % 2 == 0 ? 1 : 0) != 1) {
            return false;
        }
        try {
            ((ByteIterator) null).superHashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final Byte next() {
        int i = state;
        int i1 = (i | 0xb) << 1;
        int i2 = -(~i & 0xb | i & ~0xb);
        int i3 = (i1 & i2) + (i2 | i1);
        counter = i3 % 128;
        int i4 = i3 % 2;
        int current = this.index;
        byte[] source = bytes;
        if (current == source.length) {
            throw new NoSuchElementException();
        }
        // This expression equals current + 1: for current 5, (5 ^ 1) is 4 and (5 & 1) << 1 is 2,
        // giving 6. The byte is still read at the saved old position.
        this.index = (current ^ 1) + ((current & 1) << 1);
        Byte valueOf = source[current];
        int i5 = counter;
        int i6 = i5 ^ 0xb;
        int i7 = ((i5 & 0xb | i6) << 1) - i6;
        state = i7 % 128;
        int i8 = i7 % 2;
        return valueOf;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
