// Stand-in for a Firebase DataSnapshot: a() is the node's value, null when the node is absent.
package com.google.firebase.database;

public class b {
    private final Object value;

    b(Object value) {
        this.value = value;
    }

    public Object a() {
        return value;
    }
}
