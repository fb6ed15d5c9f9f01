/*
 * Models an outcome as a value or an exception. The static factories (ok, of, err) and map are the
 * only code that builds instances, and they keep exactly one field set. map and flatMap run a
 * transformer only on a value and pass an error instance through unchanged. get, orElse,
 * orElseGet, toOptional and iterator each read the outcome back, and equals and hashCode compare
 * both fields.
 */
package com.welrorel.protection.functional;

import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;

// Holds either a non-null value or a non-null error.
public final class Result<T, E extends Exception> implements Iterable<T> {
    private final T value;
    private final E error;

    public static <T, E extends Exception> Result<T, E> ok(T value) {
        // requireNonNull rejects a null value, so an ok instance has value set and error null,
        // which hasValue and isErr depend on.
        return new Result<>(Objects.requireNonNull(value), (E) null);
    }

    public static <T, E extends Exception> Result<T, E> err(Exception error) {
        // A null error is rejected, so an err instance has error set and value null.
        return new Result<>((T) null, (E) Objects.requireNonNull(error));
    }

    private Result(T value, E error) {
        this.value = value;
        this.error = error;
    }

    /**
     * Builds the same ok instance as ok, with the same null check.
     */
    public static <T, E extends Exception> Result<T, E> of(T value) {
        return new Result<>(Objects.requireNonNull(value), (E) null);
    }

    private boolean hasValue() {
        return this.value != null;
    }

    public boolean isErr() {
        return this.error != null;
    }

    @SuppressWarnings("unchecked")
    public <U> Result<U, E> map(Transformer<? super T, U> mapper) {
        if (this.value != null) {
            // If the mapper returns null, requireNonNull throws NullPointerException rather than
            // giving an error Result.
            return new Result<>(Objects.requireNonNull(mapper.apply(this.value)), (E) null);
        }
        // An error instance holds no T, so the same object is returned under the new value type.
        return (Result<U, E>) this;
    }

    @SuppressWarnings("unchecked")
    public <U> Result<U, E> flatMap(Transformer<? super T, Result<U, E>> mapper) {
        if (this.value != null) {
            // The mapper's Result is returned as it is, ok or err, with no null check.
            return mapper.apply(this.value);
        }
        return (Result<U, E>) this;
    }

    public T orElse(T other) {
        T t = this.value;
        if (t == null) {
            // other may be null, so the caller can get null back.
            return other;
        }
        return t;
    }

    public T orElseGet(Transformer<? super E, ? extends T> mapper) {
        if (this.value != null) {
            return this.value;
        }
        // Reached only for an error instance, so the mapper gets the non-null error.
        return mapper.apply(this.error);
    }

    public Option<T> toOptional() {
        return this.value != null ? Option.getToken(this.value) : Option.getToken();
    }

    public Result<T, E> ifOk(Consumer<? super T> consumer) {
        if (this.value != null) {
            consumer.accept(this.value);
        }
        return this;
    }

    public T get() throws E {
        if (this.value == null) {
            // error is non-null here because the factories set one of the two fields.
            throw this.error;
        }
        return this.value;
    }

    @Override
    public Iterator<T> iterator() {
        if (hasValue()) {
            // An ok instance yields one element and an err instance yields none, so a for-each
            // body runs only on success.
            return Collections.singletonList(this.value).iterator();
        }
        return Collections.<T>emptyList().iterator();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Result<?, ?> result = (Result<?, ?>) o;
        if (this.value == null) {
            if (result.value != null) {
                return false;
            }
        } else if (!this.value.equals(result.value)) {
            return false;
        }
        if (this.error == null) {
            return result.error == null;
        }
        return this.error.equals(result.error);
    }

    @Override
    public int hashCode() {
        int hashCode = this.value == null ? 0 : this.value.hashCode();
        // An ok instance whose value hashes to 5 gives 5*31+0=155, and an err instance gives the
        // error's hash.
        return hashCode * 31 + (this.error == null ? 0 : this.error.hashCode());
    }

    @Override
    public String toString() {
        if (hasValue()) {
            // An ok instance holding 42 gives "Ok{42}".
            return new StringBuilder("Ok{").append(this.value).append("}").toString();
        }
        return new StringBuilder("Err{").append(this.error).append("}").toString();
    }
}
