// Stand-in for the Firebase Realtime Database client and server (see README and FirebaseDatabase).
package com.google.firebase.database;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final JsonNode node;
    private final String orderBy;

    DataSnapshot(JsonNode node, String orderBy) {
        this.node = node;
        this.orderBy = orderBy;
    }

    /**
     * The children by key or, when ordered by a child, by that child's value: missing first, then
     * numbers, then strings, ties by key.
     */
    public Iterable<DataSnapshot> getChildren() {
        List<Map.Entry<String, JsonNode>> entries = new ArrayList<>();
        if (node != null) {
            node.fields().forEachRemaining(entries::add);
        }
        Comparator<Map.Entry<String, JsonNode>> byKey = Map.Entry.comparingByKey();
        if (orderBy != null) {
            byKey = Comparator.<Map.Entry<String, JsonNode>, JsonNode>comparing(
                    entry -> entry.getValue().get(orderBy), DataSnapshot::compareValues).thenComparing(byKey);
        }
        entries.sort(byKey);
        List<DataSnapshot> children = new ArrayList<>();
        for (Map.Entry<String, JsonNode> entry : entries) {
            children.add(new DataSnapshot(entry.getValue(), null));
        }
        return children;
    }

    private static int compareValues(JsonNode a, JsonNode b) {
        int rank = rank(a) - rank(b);
        if (rank != 0 || rank(a) == 0) {
            return rank;
        }
        return a.isNumber() ? Double.compare(a.asDouble(), b.asDouble()) : a.asText().compareTo(b.asText());
    }

    private static int rank(JsonNode value) {
        return value == null || value.isNull() ? 0 : value.isNumber() ? 1 : value.isTextual() ? 2 : 3;
    }

    /** The data mapped onto valueType's bean properties; keys it has no property for are ignored. */
    public <T> T getValue(Class<T> valueType) {
        try {
            return node == null ? null : FirebaseDatabase.MAPPER.treeToValue(node, valueType);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException("Can't map the data onto " + valueType.getName(), e);
        }
    }
}
