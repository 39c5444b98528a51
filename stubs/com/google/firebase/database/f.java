// Stand-in for the Firebase Realtime Database (a server that is not rebuilt): the whole tree is
// read from the JSON file that the system property "firebase.database.file" names.
package com.google.firebase.database;

public class f {
    public static final String FILE_PROPERTY = "firebase.database.file";
    private static final f INSTANCE = new f();

    public static f a() {
        return INSTANCE;
    }

    public d a(String path) {
        return new d(path);
    }
}
