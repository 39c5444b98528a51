// Stand-in for the app's shrunk Gson: hands on to Gson 2.10.1, with the app's java.sql.Date (j)
// and java.sql.Time (k) adapters registered and the app's reflective binding (i) serving the
// app's own classes. Gson's own adapters serve the JDK's types, lists and maps.
package com.google.gson;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Type;

public final class d {
    private static final String APP_PACKAGE = "zalrirel.atyartahminleri.";
    private final Gson gson;

    public d() {
        n reflective = new com.google.gson.internal.a.i(new com.google.gson.internal.b(),
                FieldNamingPolicy.IDENTITY::translateName, new com.google.gson.internal.c());
        gson = new GsonBuilder()
                .registerTypeAdapterFactory(bridge(com.google.gson.internal.a.j.a, ""))
                .registerTypeAdapterFactory(bridge(com.google.gson.internal.a.k.a, ""))
                .registerTypeAdapterFactory(bridge(reflective, APP_PACKAGE))
                .create();
    }

    public String a(Object src) {
        StringWriter out = new StringWriter();
        gson.toJson(src, src == null ? Object.class : src.getClass(), new com.google.gson.stream.b(out));
        return out.toString();
    }

    public <T> T a(String json, Type type) {
        return gson.fromJson(new com.google.gson.stream.a(new StringReader(json)), type);
    }

    @SuppressWarnings("unchecked")
    public <T> m<T> a(com.google.gson.b.a<T> type) {
        final TypeAdapter<T> adapter = gson.getAdapter((TypeToken<T>) TypeToken.get(type.b()));
        return new m<T>() {
            @Override
            public void a(com.google.gson.stream.b writer, T value) throws IOException {
                adapter.write(writer, value);
            }

            @Override
            public T b(com.google.gson.stream.a reader) throws IOException {
                return adapter.read(reader);
            }
        };
    }

    /** Offers factory to Gson for the classes whose names start with packagePrefix. */
    private TypeAdapterFactory bridge(final n factory, final String packagePrefix) {
        return new TypeAdapterFactory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> TypeAdapter<T> create(Gson unused, TypeToken<T> type) {
                if (!type.getRawType().getName().startsWith(packagePrefix)) {
                    return null;
                }
                final m<T> adapter = factory.a(d.this, (com.google.gson.b.a<T>) com.google.gson.b.a.a(type.getType()));
                return adapter == null ? null : new TypeAdapter<T>() {
                    @Override
                    public void write(JsonWriter out, T value) throws IOException {
                        adapter.a((com.google.gson.stream.b) out, value);
                    }

                    @Override
                    public T read(JsonReader in) throws IOException {
                        return adapter.b((com.google.gson.stream.a) in);
                    }
                };
            }
        };
    }
}
