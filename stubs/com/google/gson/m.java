// Stand-in for Gson's TypeAdapter under the shrunk name that the app's Gson classes call:
// a(writer, value) writes a value, b(reader) reads one.
package com.google.gson;

import java.io.IOException;

public abstract class m<T> {

    public abstract void a(com.google.gson.stream.b writer, T value) throws IOException;

    public abstract T b(com.google.gson.stream.a reader) throws IOException;
}
