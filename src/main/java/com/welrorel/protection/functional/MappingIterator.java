/*
 * hasNext and remove pass straight to source, while next applies mapper to each element. Nothing
 * is buffered, so this view and source always advance together.
 */
package com.welrorel.protection.functional;

import java.util.Iterator;

/**
 * Lazily maps each element of source through mapper as it is read.
 */
public final class MappingIterator<F, T> implements Iterator<T> {
    private final Iterator<F> source;
    private final Transformer<? super F, ? extends T> mapper;

    private MappingIterator(Iterator<F> source, Transformer<? super F, ? extends T> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    public static <F, T> Iterator<T> BuildConfig(Iterator<F> source, Transformer<? super F, ? extends T> mapper) {
        return new MappingIterator<>(source, mapper);
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public T next() {
        // mapper runs on every call, with no caching of earlier results.
        return mapper.apply(source.next());
    }

    @Override
    public void remove() {
        // Removes the element source last returned, so it fails wherever source's own remove does.
        source.remove();
    }
}
