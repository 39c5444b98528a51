// Stand-in for a Firebase DatabaseError: b() is the exception that stopped the read.
package com.google.firebase.database;

public class c {
    private final Exception exception;

    c(Exception exception) {
        this.exception = exception;
    }

    public Exception b() {
        return exception;
    }
}
