// Stand-in for Gson's ConstructorConstructor under its shrunk name, handing on to Gson's.
package com.google.gson.internal;

import com.google.gson.reflect.TypeToken;

import java.util.Collections;

public final class b {
    private final ConstructorConstructor constructors =
            new ConstructorConstructor(Collections.emptyMap(), true, Collections.emptyList());

    @SuppressWarnings("unchecked")
    public <T> e<T> a(com.google.gson.b.a<T> type) {
        ObjectConstructor<T> constructor = constructors.get((TypeToken<T>) TypeToken.get(type.b()));
        return constructor::construct;
    }
}
