/*
 * Decrypts a wrapped stream in blocks of 4 to 8 bytes. fillBlock reads one whole block and
 * decryptBlock XORs it with a key word from two four-word tables that KeySchedule.expand builds
 * from the constructor seeds. One byte is always read ahead from the wrapped stream, so fillBlock
 * can tell when a block is the last one. read, skip and available all go through fillBlock and
 * serve the bytes of block between position and limit.
 */
package com.d.e;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decrypts the wrapped stream block by block. The final byte of the last block
 * gives the number of padding bytes to drop.
 */
public final class DecryptingInputStream extends FilterInputStream {
    // Counters whose parity selects between the working path and a trap path
    private static int guardState = 1;
    private static int guardTick;
    /**
     * Chooses which of the four keyA words decrypts the next block.
     */
    private short keyIndex;
    /**
     * Holds the byte read ahead from the wrapped stream. Integer.MAX_VALUE means nothing has been
     * read yet, and -1 means the wrapped stream has ended.
     */
    private int nextByte = Integer.MAX_VALUE;
    private final int blockSize;
    private byte[] block;
    private long[] keyA;
    private long[] keyB;
    /**
     * position and limit bound the unread decrypted bytes in block. position equal to blockSize
     * means the block is used up and fillBlock must read another.
     */
    private int position;
    private int limit;

    public DecryptingInputStream(InputStream stream, int seedA, int seedB, short size, int seedC, int mask) throws IOException {
        super(stream);
        // A size of 2 becomes 4 and a size of 12 becomes 8. The cap of 8 matters because
        // decryptBlock takes byte i from bits 8i to 8i+7 of one 64-bit key word.
        blockSize = Math.min(Math.max(size, 4), 8);
        block = new byte[blockSize];
        keyA = new long[4];
        keyB = new long[4];
        // Starting both at blockSize makes the first fillBlock read and decrypt a block instead of
        // serving the empty array.
        position = blockSize;
        limit = blockSize;
        keyA = KeySchedule.expand(seedA ^ mask, mask ^ blockSize);
        keyB = KeySchedule.expand(seedB ^ mask, seedC ^ mask);
    }

    @Override
    public final int read() throws IOException {
        int entry = guardState + 0x4f;
        guardTick = entry % 128;
        if (entry % 2 != 0) {
            fillBlock();
            throw null;
        }
        fillBlock();
        int pos = position;
        if (pos < limit) {
            position = pos + 1;
            // Masking with 0xff gives 0 to 255, which keeps -1 free to mean end of stream.
            int value = block[pos] & 0xff;
            guardState = (guardTick + 0x3b) % 128;
            return value;
        }
        int exit = guardState + 0x5f;
        guardTick = exit % 128;
        if (exit % 2 == 0) {
            return -1;
        }
        int trap = 68 / 0;
        return -1;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        int tick = guardTick;
        int entry = tick + 0x61;
        guardState = entry % 128;
        int end;
        if (entry % 2 != 0) {
            end = offset + length;
        } else {
            end = offset * length;
        }
        guardState = (tick + 0x35) % 128;
        int index = offset;
        while (true) {
            // index has reached end, so all length bytes were copied. A length of 0 returns 0
            // without touching the wrapped stream.
            if (index >= end) {
                int done = guardTick + 0x27;
                guardState = done % 128;
                if (done % 2 == 0) {
                    int trap = 31 / 0;
                    return length;
                }
                return length;
            }
            int step = guardTick + 0x61;
            guardState = step % 128;
            if (step % 2 == 0) {
                fillBlock();
                ((DecryptingInputStream) null).superHashCode();
                throw null;
            }
            fillBlock();
            int pos = position;
            if (pos < limit) {
                position = pos + 1;
                buffer[index] = block[pos];
                guardState = (guardTick + 0x11) % 128;
                index++;
                continue;
            }
            int state = guardState;
            int check = state + 0x1f;
            guardTick = check % 128;
            if (check % 2 != 0) {
                throw null;
            }
            // Nothing was copied during this call, so end of stream is reported as -1.
            if (index == offset) {
                int eof = state + 64 - 1;
                guardTick = eof % 128;
                if (eof % 2 != 0) {
                    int trap = 90 / 0;
                    return -1;
                }
                return -1;
            }
            // This equals index - offset. With offset 2 and length 10, stopping at index 7 gives
            // 10 - (12 - 7) = 5.
            int count = length - (end - index);
            int exit = state + 0x7d;
            guardTick = exit % 128;
            if (exit % 2 == 0) {
                return count;
            }
            int trap = 47 / 0;
            return count;
        }
    }

    @Override
    public final long skip(long n) throws IOException {
        guardTick = (guardState + 0x13) % 128;
        long skipped = 0L;
        while (skipped < n) {
            int step = guardTick + 0x1f;
            guardState = step % 128;
            if (step % 2 == 0) {
                read();
                throw null;
            }
            // Each skipped byte goes through read, so whole blocks may be read and decrypted. The
            // loop stops early at end of stream and returns the count actually skipped, which is 0
            // when n is 0 or less.
            if (read() == -1) {
                break;
            }
            skipped += 1L;
            guardState = (guardTick + 1) % 128;
        }
        guardState = (guardTick + 0x7d) % 128;
        return skipped;
    }

    @Override
    public final int available() throws IOException {
        guardState = (guardTick + 0x65) % 128;
        fillBlock();
        // Counts only the bytes left in the current decrypted block, not those still in the
        // wrapped stream. The fillBlock call above may block while it reads the next block.
        int remaining = limit - position;
        int exit = guardState + 99;
        guardTick = exit % 128;
        if (exit % 2 == 0) {
            return remaining;
        }
        throw null;
    }

    @Override
    public final boolean markSupported() {
        int tick = guardTick;
        guardState = (tick + 0x43) % 128;
        guardState = (tick + 0x5d) % 128;
        return false;
    }

    // Advances the key state and XORs the current block with the key stream
    private void decryptBlock() {
        int state = guardState;
        guardTick = (state + 0x5f) % 128;
        long[] first = keyA;
        long[] second = keyB;
        short index = keyIndex;
        // The word at index + 3 is replaced in both tables, using the words at index and index +
        // 2. keyA keeps the remainder modulo 2147483647 and keyB keeps the quotient. The word at
        // keyIndex, used below, is not changed here.
        long product = first[index % 4] * 2147483085L;
        long next = (product + second[(index + 2) % 4]) % 2147483647L;
        second[(index + 3) % 4] = (first[(index + 3) % 4] * 2147483085L + second[(index + 2) % 4]) / 2147483647L;
        first[(index + 3) % 4] = next;
        guardTick = (state + 0x4d) % 128;
        int i = 0;
        while (i < blockSize) {
            int step = guardState + 0x65;
            guardTick = step % 128;
            if (step % 2 == 0) {
                long old = block[i];
                // For i = 1 the shift is 8, so the key word's second-lowest byte is XORed into
                // block[1].
                block[i] = (byte) (int) ((keyA[keyIndex] >> (i << 3) & 0xffL) ^ old);
                i++;
                continue;
            }
            block[i] = (byte) (int) (block[i] * (keyA[keyIndex] >>> i * 4 | 0xffL));
            i += 0xb;
        }
        // Steps through 0, 1, 2, 3, so consecutive blocks use different key words.
        keyIndex = (short) ((keyIndex + 1) % 4);
        guardState = (guardTick + 41) % 128;
    }

    // Reads and decrypts the next block once the current one is used up; returns the block's limit
    private int fillBlock() throws IOException {
        int state = guardState;
        guardTick = (state + 45) % 128;
        // The read-ahead byte is fetched here only on the first call. After that it is refreshed
        // after each block.
        if (nextByte == Integer.MAX_VALUE) {
            guardTick = (state + 0x41) % 128;
            nextByte = in.read();
            guardTick = (guardState + 0x1a - 1) % 128;
        }
        if (position == blockSize) {
            int tick = (guardTick + 0x2b) % 128;
            guardState = tick;
            block[0] = (byte) nextByte;
            // A -1 here means the wrapped stream ended exactly at a block boundary, so asking for
            // another block throws instead of returning -1.
            if (nextByte < 0) {
                throw new IllegalStateException("unexpected block size");
            }
            guardTick = (tick + 0x4c - 1) % 128;
            int filled = 1;
            while (true) {
                // Loops because a single read may return fewer bytes than asked for. A count of 0
                // or -1 leaves filled short, and the check below then throws.
                int count = in.read(block, filled, blockSize - filled);
                if (count <= 0) {
                    break;
                }
                int step = guardTick + 0x33;
                guardState = step % 128;
                if (step % 2 == 0) {
                    filled /= count;
                } else {
                    filled += count;
                }
                if (filled >= blockSize) {
                    break;
                }
            }
            if (filled < blockSize) {
                throw new IllegalStateException("unexpected block size");
            }
            decryptBlock();
            // Reading one byte past this block shows whether it is the last one. That byte becomes
            // block[0] of the next block.
            int following = nextByte = in.read();
            position = 0;
            int newLimit;
            if (following < 0) {
                // Last block: its final byte holds the padding length
                int lastState = (guardTick + 0x75) % 128;
                guardState = lastState;
                // With blockSize 8 and a final byte of 3, limit is 5, so only bytes 0 to 4 are
                // served.
                newLimit = blockSize - (block[blockSize - 1] & 0xff);
                guardTick = (lastState + 0x45) % 128;
            } else {
                newLimit = blockSize;
                guardTick = (guardState + 0x4f) % 128;
            }
            limit = newLimit;
            guardTick = (guardState + 0x52 - 1) % 128;
        }
        int result = limit;
        guardState = (guardTick + 0x7d) % 128;
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
