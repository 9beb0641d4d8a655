/*
 * Stand-in for the Firebase Realtime Database client and its server (see README), which need
 * Google's servers. It keeps one JSON tree for the process, read at first use from the file that
 * the system property firebase.database.file names (empty when it is unset), and calls each value
 * listener on the main thread: once when it is added, and again after each change at, above or
 * below its path.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseDatabase {

    static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    private static FirebaseDatabase instance;

    private ObjectNode root;
    private final Map<ValueEventListener, Query> listeners = new LinkedHashMap<>();

    private FirebaseDatabase(ObjectNode root) {
        this.root = root;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            String file = System.getProperty("firebase.database.file");
            try {
                instance = new FirebaseDatabase(file == null ? MAPPER.createObjectNode()
                        : (ObjectNode) MAPPER.readTree(new File(file)));
            } catch (IOException e) {
                throw new IllegalStateException("Can't read the database file " + file, e);
            }
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    /** The node at path, or null when there is none. */
    JsonNode node(String path) {
        JsonNode node = root;
        for (String key : path.isEmpty() ? new String[0] : path.split("/")) {
            node = node == null ? null : node.get(key);
        }
        return node;
    }

    /** Replaces the node at path with value as JSON, removing it for null, and tells the listeners. */
    void setValue(String path, Object value) {
        JsonNode json = MAPPER.valueToTree(value);
        if (path.isEmpty()) {
            root = json instanceof ObjectNode ? (ObjectNode) json : MAPPER.createObjectNode();
        } else {
            ObjectNode parent = root;
            String[] keys = path.split("/");
            for (int i = 0; i < keys.length - 1; i++) {
                JsonNode next = parent.get(keys[i]);
                parent = next instanceof ObjectNode ? (ObjectNode) next : parent.putObject(keys[i]);
            }
            if (json == null || json.isNull()) {
                parent.remove(keys[keys.length - 1]);
            } else {
                parent.set(keys[keys.length - 1], json);
            }
        }
        for (Map.Entry<ValueEventListener, Query> entry : listeners.entrySet()) {
            String listened = entry.getValue().path;
            if (contains(listened, path) || contains(path, listened)) {
                post(entry.getValue(), entry.getKey());
            }
        }
    }

    private static boolean contains(String outer, String inner) {
        return outer.isEmpty() || inner.equals(outer) || inner.startsWith(outer + "/");
    }

    void addListener(Query query, ValueEventListener listener) {
        listeners.put(listener, query);
        post(query, listener);
    }

    void removeListener(ValueEventListener listener) {
        listeners.remove(listener);
    }

    /** Hands the listener the query's data as it is now, later, on the main thread. */
    private void post(final Query query, final ValueEventListener listener) {
        final DataSnapshot snapshot = query.snapshot();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listeners.get(listener) == query) {
                listener.onDataChange(snapshot);
            }
        });
    }
}
