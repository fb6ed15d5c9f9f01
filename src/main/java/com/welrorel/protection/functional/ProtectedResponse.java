/*
 * Wraps calls that may throw checked exceptions so that they yield a Result instead. The static
 * helpers take a throwing supplier, function or two-argument function plus an exception class, and
 * return a Getter, Transformer or BiTransformer. That wrapper returns Result.ok on success and
 * Result.err when the thrown exception is that class or a subclass. Exceptions outside that class
 * escape, and checked ones are first wrapped in RuntimeException. The same class also holds a
 * response made of a status code, a flag, headers, an optional ChallengeResult body and a message,
 * built through create and compared field by field, while every method rewrites the two shared
 * static counters.
 */
package com.welrorel.protection.functional;

import java.util.List;
import java.util.Map;

/**
 * Response holder compared by all five fields, plus static helpers that turn calls into
 * Result results, catching only exceptions of a chosen type.
 */
public final class ProtectedResponse {
    // Counters updated on every call; their parity decides which branch is taken.
    private static int state = 1;
    /**
     * Both counters start at 1 and 0, and each update stores a small positive sum modulo 128,
     * keeping them in 0..127 and shared by every instance and every helper call.
     */
    private static int lastState = 0;
    public Map<String, List<String>> headers;
    public String message;
    /**
     * Optional ChallengeResult payload; equality and hashing go through the Option wrapper rather
     * than the ChallengeResult itself.
     */
    public Option<com.welrorel.protection.a.ChallengeResult> body;
    public boolean flag;
    public int code;

    /**
     * Returns a Getter that runs targetCallable on each get call rather than once; the supplier is
     * not invoked while guard itself runs.
     */
    public static <T, E extends Exception> com.welrorel.protection.functional.Getter<Result<T, E>> guard(final ThrowingSupplier<T, E> targetCallable, final Class<E> exceptionType) {
        lastState = (state + 53) % 128;
        final com.welrorel.protection.functional.Getter<Result<T, E>> addThirdParty = () -> {
            state = (lastState + 93) % 128;
            Result<T, E> result;
            try {
                result = Result.ok(targetCallable.get());
            } catch (RuntimeException runtimeException) {
                // isAssignableFrom matches the exact class and any subclass, so passing
                // Exception.class turns every thrown exception into an err Result; an unmatched
                // RuntimeException is rethrown unchanged.
                if (!exceptionType.isAssignableFrom(runtimeException.getClass())) {
                    throw runtimeException;
                }
                Result<T, E> failure = Result.err(runtimeException);
                lastState = (state + 41) % 128;
                return failure;
            } catch (Exception checkedException) {
                if (!exceptionType.isAssignableFrom(checkedException.getClass())) {
                    throw new RuntimeException(checkedException);
                }
                Result<T, E> failure = Result.err(checkedException);
                lastState = (state + 83) % 128;
                return failure;
            } catch (ExceptionInInitializerError error) {
                Throwable cause = error.getCause();
                if (cause == null) {
                    throw error;
                }
                if (!exceptionType.isAssignableFrom(cause.getClass())) {
                    throw new RuntimeException(cause);
                }
                lastState = (state + 97) % 128;
                // The cast holds because the cause has just passed the isAssignableFrom test
                // against a subtype of Exception.
                Result<T, E> failure = Result.err((Exception) cause);
                state = (lastState + 25) % 128;
                return failure;
            }
            int next = lastState + 115;
            state = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return result;
        };
        int check = state + 17;
        lastState = check % 128;
        if (check % 2 == 0) {
            return addThirdParty;
        } else {
            throw null;
        }
    }

    /**
     * Gives the same wrapping as guard, except that an ExceptionInInitializerError raised by the
     * supplier passes through uncaught instead of being unwrapped to its cause.
     */
    public static <T, E extends Exception> com.welrorel.protection.functional.Getter<Result<T, E>> guardAlt(final ThrowingSupplier<T, E> targetCallable, final Class<E> exceptionType) {
        lastState = (state + 17) % 128;
        final com.welrorel.protection.functional.Getter<Result<T, E>> addThirdParty = () -> {
            lastState = (state + 67) % 128;
            Result<T, E> result;
            try {
                result = Result.ok(targetCallable.get());
            } catch (RuntimeException runtimeException) {
                if (!exceptionType.isAssignableFrom(runtimeException.getClass())) {
                    throw runtimeException;
                }
                Result<T, E> failure = Result.err(runtimeException);
                state = (lastState + 75) % 128;
                return failure;
            } catch (Exception checkedException) {
                if (!exceptionType.isAssignableFrom(checkedException.getClass())) {
                    throw new RuntimeException(checkedException);
                }
                Result<T, E> failure = Result.err(checkedException);
                lastState = (state + 99) % 128;
                return failure;
            }
            int next = state + 67;
            lastState = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return result;
        };
        state = (lastState + 1) % 128;
        return addThirdParty;
    }

    /**
     * Lifts a throwing one-argument function into a Transformer; each apply call runs fn on its
     * argument and sorts any exception by exceptionType the way guard does.
     */
    public static <F, T, E extends Exception> Transformer<F, Result<T, E>> mapFunction(final ThrowingFunction<F, T, E> fn, final Class<E> exceptionType) {
        int check = lastState + 23;
        state = check % 128;
        Transformer<F, Result<T, E>> fm
                = f -> {
            int next = state + 81;
            lastState = next % 128;
            try {
                if (next % 2 == 0) {
                    return Result.ok(fn.apply(f));
                }
                Result.ok(fn.apply(f));
                throw new ArithmeticException("/ by zero");
            } catch (RuntimeException runtimeException) {
                if (!exceptionType.isAssignableFrom(runtimeException.getClass())) {
                    throw runtimeException;
                }
                Result<T, E> failure = Result.err(runtimeException);
                int after = state + 5;
                lastState = after % 128;
                if (after % 2 != 0) {
                    throw null;
                }
                return failure;
            } catch (final Exception checkedException) {
                if (!exceptionType.isAssignableFrom(checkedException.getClass())) {
                    throw new RuntimeException(checkedException);
                }
                Result<T, E> failure = Result.err(checkedException);
                int after = state + 57;
                lastState = after % 128;
                if (after % 2 != 0) {
                    throw null;
                }
                return failure;
            }
        };
        if (check % 2 == 0)
            throw null;
        state = (lastState + 7) % 128;
        return fm;
    }

    /**
     * Two-argument counterpart of mapFunction: applies fn to both arguments and returns the same
     * ok or err Result, with the same rules for exceptions outside exceptionType.
     */
    public static <A, B, T, E extends Exception> BiTransformer<A, B, Result<T, E>> mapPair(final ThrowingBiFunction<A, B, T, E> fn, final Class<E> exceptionType) {
        lastState = (state + 73) % 128;
        final BiTransformer<A, B, Result<T, E>> biFunction = (a, b) -> {
            int next = state + 69;
            lastState = next % 128;
            try {
                if (next % 2 == 0) return Result.ok(fn.apply(a, b));
                Result.ok(fn.apply(a, b));
                throw null;
            } catch (RuntimeException runtimeException) {
                if (!exceptionType.isAssignableFrom(runtimeException.getClass())) {
                    throw runtimeException;
                }
                Result<T, E> failure = Result.err(runtimeException);
                state = (lastState + 89) % 128;
                return failure;
            } catch (Exception checkedException) {
                if (!exceptionType.isAssignableFrom(checkedException.getClass())) {
                    throw new RuntimeException(checkedException);
                }
                Result<T, E> failure = Result.err(checkedException);
                state = (lastState + 111) % 128;
                return failure;
            }
        };

        int check = lastState + 41;
        state = check % 128;
        if (check % 2 == 0)
            throw null;
        else return biFunction;
    }

    /**
     * Unlike the wrappers above, runs fn at once and returns its raw value; a checked exception
     * comes back as a RuntimeException whose cause is the original, while unchecked ones keep
     * their own type.
     */
    public static <F, T, E extends Exception> T applyOrThrow(final ThrowingFunction<? super F, T, E> fn, final F f) {
        lastState = (state + 41) % 128;
        T applied;
        try {
            applied = fn.apply(f);
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
        int check = state + 31;
        lastState = check % 128;
        if (check % 2 != 0) {
            throw null;
        } else {
            return applied;
        }
    }

    /**
     * Leaves code at 0, flag false and the reference fields null; hashCode on such an object
     * throws NullPointerException at headers, and equals does so once code and flag match.
     */
    public ProtectedResponse() {}

    /**
     * Factory for a filled response; the arguments are stored by reference, so the caller's
     * headers map and Option stay shared with the response.
     */
    public static ProtectedResponse create(int code, boolean flag, Map<String, List<String>> headers, Option<com.welrorel.protection.a.ChallengeResult> body, String message) {
        ProtectedResponse response = new ProtectedResponse(code, flag, headers, body, message);
        state = ((lastState + 42) - 1) % 128;
        return response;
    }

    private ProtectedResponse(int code, boolean flag, Map<String, List<String>> headers, Option<com.welrorel.protection.a.ChallengeResult> body, String message) {
        this.code = code;
        this.flag = flag;
        this.headers = headers;
        this.body = body;
        this.message = message;
    }

    @Override
    public final boolean equals(Object o) {
        lastState = (state + 5) % 128;
        // Identity is checked before any field is read, so an object equals itself even when its
        // fields are null.
        if (this == o) {
            lastState = (state + 111) % 128;
            return true;
        }
        if (o != null) {
            int check = state + 67;
            lastState = check % 128;
            if (check % 2 != 0) {
                throw new ArithmeticException("/ by zero");
            }
            // Uses a getClass comparison rather than instanceof; the class is final, so only other
            // ProtectedResponse objects can pass.
            if (getClass() == o.getClass()) {
                ProtectedResponse that = (ProtectedResponse) o;
                // Fields are compared cheapest first, code and flag as primitives and then
                // headers, body and message through their own equals, with the first difference
                // ending the comparison.
                if (code != that.code) {
                    lastState = (state + 97) % 128;
                    state = (lastState + 3) % 128;
                    return false;
                }
                if (flag != that.flag) {
                    int next = lastState + 123;
                    state = next % 128;
                    return next % 2 == 0;
                }
                if (!headers.equals(that.headers)) {
                    lastState = (state + 113) % 128;
                    state = (lastState + 77) % 128;
                    return false;
                }
                if (!body.equals(that.body)) {
                    state = (lastState + 73) % 128;
                    return false;
                }
                boolean equals = message.equals(that.message);
                state = (lastState + 7) % 128;
                return equals;
            }
        }
        int check = state + 113;
        lastState = check % 128;
        if (check % 2 == 0) {
            return false;
        } else throw null;
    }

    @Override
    public final int hashCode() {
        state = (lastState + 59) % 128;
        // Folds the fields in the order code, flag, headers, body, message, multiplying by 31
        // between each; for code 2 and flag true the running value is 2*31 = 62, then (62+1)*31 =
        // 1953 before the headers hash is added.
        int result = code * 31;
        int flagHash;
        if (flag) {
            state = (lastState + 89) % 128;
            lastState = (state + 91) % 128;
            flagHash = 1;
        } else {
            flagHash = 0;
            state = (lastState + 17) % 128;
        }
        result = (result + flagHash) * 31;
        result = (result + headers.hashCode()) * 31;
        result = (result + body.hashCode()) * 31;
        // Every field that equals compares feeds into the hash, so two responses that are equal
        // also hash alike.
        result = result + message.hashCode();
        state = (lastState + 3) % 128;
        return result;
    }
}
