// Stand-in for a Firebase DataSnapshot: getValue() is the node's value, null when the node is absent.
package com.google.firebase.database;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
