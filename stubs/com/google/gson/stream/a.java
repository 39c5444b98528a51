// Stand-in for the shrunk JsonReader: Gson's JsonReader under the short method names that the
// app's Gson classes call.
package com.google.gson.stream;

import java.io.IOException;
import java.io.Reader;

public class a extends JsonReader {

    public a(Reader in) {
        super(in);
    }

    public void c() throws IOException {
        beginObject();
    }

    public void d() throws IOException {
        endObject();
    }

    public boolean e() throws IOException {
        return hasNext();
    }

    public JsonToken f() throws IOException {
        return peek();
    }

    public String g() throws IOException {
        return nextName();
    }

    public String h() throws IOException {
        return nextString();
    }

    public void j() throws IOException {
        nextNull();
    }

    public void n() throws IOException {
        skipValue();
    }
}
