// Stand-in for the Firebase Realtime Database (a server that is not rebuilt): the whole tree is
// read from the JSON file that the system property "firebase.database.file" names.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class f {
    public static final String FILE_PROPERTY = "firebase.database.file";
    private static final f INSTANCE = new f();
    /** The listeners that a(n) put on a reference and b(n) has not removed. */
    final Map<n, d> listeners = new LinkedHashMap<>();

    public static f a() {
        return INSTANCE;
    }

    public d a(String path) {
        return new d(path);
    }

    /** Reads the file again for every listener, as the server sends a changed value. */
    public void fileChanged() {
        for (Map.Entry<n, d> listening : new ArrayList<>(listeners.entrySet())) {
            listening.getValue().read(listening.getKey());
        }
    }
}
