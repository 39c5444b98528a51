// Stand-in for Gson's TypeAdapterFactory under its shrunk name: the adapter for a type, or null.
package com.google.gson;

public interface n {

    <T> m<T> a(d gson, com.google.gson.b.a<T> type);
}
