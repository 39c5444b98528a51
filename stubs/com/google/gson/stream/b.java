// Stand-in for the shrunk JsonWriter: Gson's JsonWriter under the short method names that the
// app's Gson classes call.
package com.google.gson.stream;

import java.io.IOException;
import java.io.Writer;

public class b extends JsonWriter {

    public b(Writer out) {
        super(out);
    }

    public JsonWriter a(String name) throws IOException {
        return name(name);
    }

    public JsonWriter b(String value) throws IOException {
        return value(value);
    }

    public JsonWriter d() throws IOException {
        return beginObject();
    }

    public JsonWriter e() throws IOException {
        return endObject();
    }

    public JsonWriter f() throws IOException {
        return nullValue();
    }
}
