// Stand-in for Gson's @JsonAdapter support under its shrunk name: makes the adapter (an m) or the
// factory (an n) that a field's annotation names.
package com.google.gson.internal.a;

import com.google.gson.annotations.JsonAdapter;

final class d {

    static com.google.gson.m<?> a(com.google.gson.internal.b constructors, com.google.gson.d gson,
                                  com.google.gson.b.a<?> type, JsonAdapter annotation) {
        Object adapter = constructors.a(com.google.gson.b.a.a(annotation.value())).a();
        if (adapter instanceof com.google.gson.m) {
            return (com.google.gson.m<?>) adapter;
        }
        if (adapter instanceof com.google.gson.n) {
            return ((com.google.gson.n) adapter).a(gson, type);
        }
        throw new IllegalArgumentException("@JsonAdapter names neither an adapter nor a factory: "
                + annotation.value().getName());
    }
}
