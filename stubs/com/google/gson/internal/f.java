// Stand-in for Gson's Primitives under its shrunk name, handing on to Gson's.
package com.google.gson.internal;

import java.lang.reflect.Type;

public final class f {

    public static boolean a(Type type) {
        return Primitives.isPrimitive(type);
    }
}
