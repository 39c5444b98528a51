// Stand-in for Firebase's ValueEventListener.
package com.google.firebase.database;

public interface n {

    void onDataChange(b snapshot);

    void onCancelled(c error);
}
