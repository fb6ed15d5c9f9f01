/*
 * A challenge outcome (an optional string value plus a certificate array) is compared and hashed
 * by value. Static helpers cover unpadded URL-safe Base64 encoding and decoding, a first-match
 * search over an iterator, and a monotonic millisecond clock. Every method, instance or static,
 * reads and advances the shared counters, and on one parity it throws instead of returning.
 */
package com.welrorel.protection.a;

import com.welrorel.protection.functional.Option;
import com.welrorel.protection.functional.Transformer;
import com.welrorel.protection.j.Charsets;

import java.security.cert.Certificate;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public final class ChallengeResult {
    // Counters advanced on each call; their parity picks the normal path or a trap.
    private static int state;
    private static int step;
    static {
        int i = 1;
        state = i;
    }

    public Option<String> value;
    public Certificate[] certificates;

    public static String toText(byte[] bytes) {
        // Output uses the URL-safe alphabet with no '=' padding, so 2 input bytes become 3
        // characters.
        String result = new String(Base64.getUrlEncoder().withoutPadding().encode(bytes));
        int i = state;
        // (i & 59) + (i | 59) equals i + 59. With state at 1, step becomes 60.
        int i1 = (i & 59) + (59 | i);
        step = (i1 % 128);
        int n = i1 % 2;
        return result;
    }

    public static byte[] toBytes(String text) throws DecodingException {
        int i = step;
        int i1 = i + 97;
        state = (i1 % 128);
        boolean odd = i1 % 2 != 0;
        // Whichever parity holds, the input is decoded first.
        try {
            if (odd) {
                return Base64.getUrlDecoder().decode(text.getBytes(
                        Charsets.protection));
            }
            Base64.getUrlDecoder().decode(text.getBytes(
                    Charsets.protection));
            throw new NullPointerException();
        } catch (RuntimeException e) {
            // A malformed Base64 input and the thrown NullPointerException both surface to callers
            // as DecodingException.
            throw new DecodingException(e);
        }
    }

    /**
     * Returns Option.getToken(t) for the first element the predicate accepts. If none matches, it
     * returns the no-argument Option.getToken() result.
     */
    public static <T> Option<T> find(Iterator<T> iterator, Transformer<? super T, Boolean> predicate) {
        while (iterator.hasNext()) {
            int i = (step + 73);
            state = (i % 128);
            if (i % 2 == 0) {
                // On an even counter the element is consumed and tested, and then the method
                // throws.
                predicate.apply(iterator.next()).booleanValue();
                throw new NullPointerException();
            }
            T t = iterator.next();
            if (!predicate.apply(t).booleanValue()) {
                step = ((state + 5) % 128);
                continue;
            }
            int i4 = step + 101;
            state = (i4 % 128);
            if (i4 % 2 != 0) {
                return Option.getToken(t);
            }
            Option.getToken(t);
            throw new NullPointerException();
        }
        Option<T> result = Option.getToken();
        int i = (step);
        state = ((i + 43) % 128);
        return result;
    }

    /**
     * Both fields stay null until they are assigned.
     */
    public ChallengeResult() {
    }

    public ChallengeResult(Option<String> value, Certificate[] certificates) {
        this.value = value;
        this.certificates = certificates;
    }

    @Override
    public final boolean equals(Object o) {
        int i = (state);
        int i4 = i + 31;
        int counter = i4 % 128;
        step = counter;
        // On an odd counter the method throws before anything is compared.
        if (i4 % 2 != 0) {
            throw new NullPointerException();
        }
        if (this == o) {
            counter += 47;
            state = (counter % 128);
            if (counter % 2 != 0) return true;
            throw new ArithmeticException("/ by zero");
        }
        if (o != null) {
            state = ((counter + 11) % 128);
            if (getClass() == o.getClass()) {
                ChallengeResult config = (ChallengeResult) o;
                if (!value.equals(config.value)) {
                    int i2 = (state);
                    step = ((i2 + 19) % 128);
                    int i3 = i2 + 121;
                    step = (i3 % 128);
                    if (i3 % 2 == 0) return false;
                    throw new NullPointerException();
                }
                // Certificates are compared element by element, so two distinct arrays with equal
                // entries count as equal.
                boolean equal = Arrays.equals(certificates, config.certificates);
                step = ((state + 49) % 128);
                return equal;
            }
        }
        i = (step);
        int i5 = i + 75;
        state = (i5 % 128);
        if (i5 % 2 != 0) return false;
        throw new NullPointerException();
    }

    @Override
    public final int hashCode() {
        int i = state;
        int i3 = i + 65;
        step = (i3 % 128);
        int value;
        if (i3 % 2 != 0) {
            value = this.value.hashCode() * 38 % Arrays.hashCode(certificates);
        } else {
            // This is the usual 31-multiplier combination, matching the fields that equals
            // compares.
            value = this.value.hashCode() * 31 + Arrays.hashCode(certificates);
        }
        int i4 = step + 69;
        state = (i4 % 128);
        if (i4 % 2 != 0) {
            return value;
        }
        throw new NullPointerException();
    }

    public static long monotonicMillis() {
        int i = step;
        int i1 = (i + 107);
        state = (i1 % 128);
        // System.nanoTime is unaffected by wall-clock changes, and the conversion truncates:
        // 1,999,999 ns gives 1 ms.
        long millis = TimeUnit.NANOSECONDS.toMillis(System.nanoTime());
        // On an even counter the clock is read and then the method throws.
        if (i1 % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        state = ((step + 61) % 128);
        return millis;
    }
}
