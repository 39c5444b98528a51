// Stand-in for a Firebase DatabaseError: toException() is the exception that stopped the read.
package com.google.firebase.database;

public class DatabaseError {
    private final Exception exception;

    DatabaseError(Exception exception) {
        this.exception = exception;
    }

    public Exception toException() {
        return exception;
    }
}
