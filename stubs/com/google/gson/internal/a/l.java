// Stand-in for Gson's runtime-type adapter wrapper under its shrunk name: a field whose declared
// type is a class or a type variable is written by the adapter of its value's own class.
package com.google.gson.internal.a;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

final class l<T> extends com.google.gson.m<T> {
    private final com.google.gson.d gson;
    private final com.google.gson.m<T> delegate;
    private final Type type;

    l(com.google.gson.d gson, com.google.gson.m<T> delegate, Type type) {
        this.gson = gson;
        this.delegate = delegate;
        this.type = type;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void a(com.google.gson.stream.b writer, T value) throws IOException {
        com.google.gson.m<T> adapter = delegate;
        if (value != null && value.getClass() != type && (type instanceof Class || type instanceof TypeVariable)) {
            adapter = (com.google.gson.m<T>) gson.a(com.google.gson.b.a.a(value.getClass()));
        }
        adapter.a(writer, value);
    }

    @Override
    public T b(com.google.gson.stream.a reader) throws IOException {
        return delegate.b(reader);
    }
}
