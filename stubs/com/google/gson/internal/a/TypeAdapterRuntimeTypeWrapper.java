// Stand-in for Gson's runtime-type adapter wrapper, which Gson keeps to its own package: a field
// whose declared type is a class or a type variable is written by the adapter of its value's own
// class.
package com.google.gson.internal.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

final class TypeAdapterRuntimeTypeWrapper<T> extends TypeAdapter<T> {
    private final Gson gson;
    private final TypeAdapter<T> delegate;
    private final Type type;

    TypeAdapterRuntimeTypeWrapper(Gson gson, TypeAdapter<T> delegate, Type type) {
        this.gson = gson;
        this.delegate = delegate;
        this.type = type;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter writer, T value) throws IOException {
        TypeAdapter<T> adapter = delegate;
        if (value != null && value.getClass() != type && (type instanceof Class || type instanceof TypeVariable)) {
            // Always the runtime class's adapter here; Gson keeps a custom declared adapter over a
            // merely reflective runtime one.
            adapter = (TypeAdapter<T>) gson.getAdapter(value.getClass());
        }
        adapter.write(writer, value);
    }

    @Override
    public T read(JsonReader reader) throws IOException {
        return delegate.read(reader);
    }
}
