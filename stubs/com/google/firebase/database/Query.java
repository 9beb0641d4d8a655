// Stand-in for the Firebase Realtime Database client and server (see README and FirebaseDatabase).
package com.google.firebase.database;

import com.fasterxml.jackson.databind.JsonNode;

public class Query {

    final FirebaseDatabase database;
    final String path;
    private final String orderBy;

    Query(FirebaseDatabase database, String path, String orderBy) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
    }

    public Query orderByChild(String key) {
        return new Query(database, path, key);
    }

    /**
     * One registration per listener, unlike Firebase's per query: adding elsewhere moves it,
     * removing ignores which query.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(this, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(listener);
    }

    DataSnapshot snapshot() {
        JsonNode node = database.node(path);
        return new DataSnapshot(node == null ? null : node.deepCopy(), orderBy);
    }
}
