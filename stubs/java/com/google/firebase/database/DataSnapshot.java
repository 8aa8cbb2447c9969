// Replacement for Firebase's DataSnapshot: an immutable value (JSON node) at one path of the settings document.
package com.google.firebase.database;

import org.json.JSONObject;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value == JSONObject.NULL ? null : value;
    }

    /** The node at a relative path ("a/b"); a missing node gives a snapshot whose value is null. */
    public DataSnapshot child(String path) {
        DataSnapshot node = this;
        for (String part : path.split("/")) {
            if (part.isEmpty()) {
                continue;
            }
            Object next = node.value instanceof JSONObject ? ((JSONObject) node.value).opt(part) : null;
            node = new DataSnapshot(part, next);
        }
        return node;
    }

    /** The value as String or Integer (the types the app reads); null when the node is missing. */
    public <T> T getValue(Class<T> type) {
        if (value == null) {
            return null;
        }
        if (type == String.class && value instanceof String) {
            return type.cast(value);
        }
        if (type == Integer.class && value instanceof Number) {
            return type.cast(((Number) value).intValue());
        }
        // Other types throw here; Firebase also converts to Long, Double, Boolean, Map and bean
        // classes.
        throw new IllegalArgumentException("Failed to convert value of type "
                + value.getClass().getName() + " at '" + key + "' to " + type.getName());
    }
}
