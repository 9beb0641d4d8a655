// Stand-in for the Firebase Realtime Database client and server (see README and FirebaseDatabase).
package com.google.firebase.database;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path, null);
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(database, this.path.isEmpty() ? path : this.path + "/" + path);
    }

    /** Stores value, mapped to JSON through its getters, at this path; null removes the node. */
    public void setValue(Object value) {
        database.setValue(path, value);
    }
}
