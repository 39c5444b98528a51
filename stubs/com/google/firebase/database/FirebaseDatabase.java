// Stand-in for the Firebase Realtime Database (a server that is not rebuilt): the whole tree is
// read from the JSON file that the system property "firebase.database.file" names.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseDatabase {
    public static final String FILE_PROPERTY = "firebase.database.file";
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    /** The listeners that addValueEventListener added and removeEventListener has not removed. */
    final Map<ValueEventListener, DatabaseReference> listeners = new LinkedHashMap<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }

    /** Reads the file again for every listener, as the server sends a changed value. */
    public void fileChanged() {
        // A listener added on two references is read only for the later one; Firebase keeps both.
        for (Map.Entry<ValueEventListener, DatabaseReference> listening : new ArrayList<>(listeners.entrySet())) {
            listening.getValue().read(listening.getKey());
        }
    }
}
