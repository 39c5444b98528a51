// Stand-in for Gson's @JsonAdapter support, whose getTypeAdapter Gson keeps to its own package:
// makes the adapter (a TypeAdapter) or the factory (a TypeAdapterFactory) that a field's
// annotation names.
package com.google.gson.internal.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.reflect.TypeToken;

final class JsonAdapterAnnotationTypeAdapterFactory {

    static TypeAdapter<?> getTypeAdapter(ConstructorConstructor constructors, Gson gson,
                                         TypeToken<?> type, JsonAdapter annotation) {
        Object adapter = constructors.get(TypeToken.get(annotation.value())).construct();
        if (adapter instanceof TypeAdapter) {
            // nullSafe() on the annotation is ignored here, unlike in Gson.
            return (TypeAdapter<?>) adapter;
        }
        if (adapter instanceof TypeAdapterFactory) {
            return ((TypeAdapterFactory) adapter).create(gson, type);
        }
        // Gson also accepts JsonSerializer and JsonDeserializer here.
        throw new IllegalArgumentException("@JsonAdapter names neither an adapter nor a factory: "
                + annotation.value().getName());
    }
}
