// Stand-in for Gson's ObjectConstructor under its shrunk name: a() makes a new instance.
package com.google.gson.internal;

public interface e<T> {

    T a();
}
