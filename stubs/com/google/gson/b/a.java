// Stand-in for Gson's TypeToken under its shrunk name, handing on to Gson's: a() is the raw type,
// b() the type; a subclass made with the no-argument constructor carries its type argument.
package com.google.gson.b;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class a<T> {
    private final TypeToken<T> token;

    @SuppressWarnings("unchecked")
    protected a() {
        Type superclass = getClass().getGenericSuperclass();
        token = (TypeToken<T>) TypeToken.get(((ParameterizedType) superclass).getActualTypeArguments()[0]);
    }

    private a(TypeToken<T> token) {
        this.token = token;
    }

    public static a<?> a(Type type) {
        return new a<>(TypeToken.get(type));
    }

    public final Class<? super T> a() {
        return token.getRawType();
    }

    public final Type b() {
        return token.getType();
    }
}
