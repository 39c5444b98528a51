// Stand-in for Gson's Excluder under its shrunk name, handing on to Gson's default one (static and
// transient fields, anonymous and local classes are left out).
package com.google.gson.internal;

import java.lang.reflect.Field;

public final class c {

    public boolean a(Class<?> type, boolean serialize) {
        return Excluder.DEFAULT.excludeClass(type, serialize);
    }

    public boolean a(Field field, boolean serialize) {
        return Excluder.DEFAULT.excludeField(field, serialize);
    }
}
