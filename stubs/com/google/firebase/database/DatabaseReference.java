// Stand-in for a Firebase Realtime Database reference: addValueEventListener reads the database
// file and hands the node at its path, or the error, to the listener on the main looper. The
// listener stays on the database, and FirebaseDatabase.fileChanged() hands it the node again, until
// removeEventListener removes it.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class DatabaseReference {
    /** Reads objects as maps, arrays as lists, whole numbers as Long and other numbers as Double. */
    private static final Gson VALUES = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        FirebaseDatabase.getInstance().listeners.put(listener, this);
        read(listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        FirebaseDatabase.getInstance().listeners.remove(listener);
    }

    void read(final ValueEventListener listener) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        String file = System.getProperty(FirebaseDatabase.FILE_PROPERTY);
        try {
            if (file == null) {
                throw new FileNotFoundException(FirebaseDatabase.FILE_PROPERTY + " is not set");
            }
            Object value;
            try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                value = VALUES.fromJson(reader, Object.class);
            }
            // A leading or doubled slash gives an empty key and a null value here, where Firebase
            // skips empty path segments.
            for (String key : path.split("/")) {
                // A path step into a JSON array gives null here, while Firebase reaches array
                // elements by their index as key.
                value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
            }
            final DataSnapshot snapshot = new DataSnapshot(value);
            mainThread.post(() -> listener.onDataChange(snapshot));
        } catch (Exception e) {
            final DatabaseError error = new DatabaseError(e);
            mainThread.post(() -> listener.onCancelled(error));
        }
    }
}
