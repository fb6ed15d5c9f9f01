package com.welrorel.protection.functional;

/**
 * Holds one value or none, like java.util.Optional.
 */
public final class valueOf<T> implements Iterable<T> {
    private static final valueOf<?> EMPTY = new valueOf<>(null);

    private final T value;

    private valueOf(T value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public static <T> valueOf<T> getToken() {
        return (valueOf<T>) EMPTY;
    }

    /**
     * Rejects null, so a present value is never null.
     */
    public static <T> valueOf<T> getToken(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return new valueOf<>(value);
    }

    /**
     * Null gives the empty holder.
     */
    public static <T> valueOf<T> protection(T value) {
        return value == null ? getToken() : new valueOf<>(value);
    }

    public boolean protection() {
        return value != null;
    }

    public boolean Protection() {
        return value == null;
    }

    public T BuildConfig() {
        if (value == null) {
            throw new java.util.NoSuchElementException("No value present");
        }
        return value;
    }

    public <U> valueOf<U> Receiver(Transformer<? super T, ? extends U> mapper) {
        return value == null ? getToken() : protection(mapper.apply(value));
    }

    @SuppressWarnings("unchecked")
    public <U> valueOf<U> getToken(Transformer<? super T, ? extends valueOf<? extends U>> mapper) {
        return value == null ? getToken() : (valueOf<U>) mapper.apply(value);
    }

    public T Receiver(T other) {
        return value == null ? other : value;
    }

    public T Receiver(Getter<? extends T> other) {
        return value == null ? other.get() : value;
    }

    /**
     * Hands the value to consumer when present.
     */
    public void Receiver(Receiver<? super T> consumer) {
        if (value != null) {
            consumer.accept(value);
        }
    }

    /**
     * The value, or null when empty.
     */
    public T Receiver() {
        return value;
    }

    /**
     * One element when present, none when empty.
     */
    @Override
    public java.util.Iterator<T> iterator() {
        return value == null ? java.util.Collections.<T>emptyIterator() : java.util.Collections.singleton(value).iterator();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof valueOf && java.util.Objects.equals(value, ((valueOf<?>) o).value);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return value == null ? "valueOf.empty" : "valueOf[" + value + "]";
    }
}
