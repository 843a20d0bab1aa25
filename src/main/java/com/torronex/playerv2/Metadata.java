package com.torronex.playerv2;

import java.util.HashMap;
import java.util.Map;

/**
 * The tags the native player reports for the file it plays (title, artist, ...), keyed by the
 * player's metadata keys; parse takes them from the map getMetadata returns.
 */
public class Metadata {
    private final Map<Object, Object> values = new HashMap<>();

    /** Copies the reply's entries; false when there is no entry to read. */
    public boolean parse(HashMap reply) {
        if (reply == null || reply.isEmpty()) {
            return false;
        }
        values.clear();
        for (Object key : reply.keySet()) {
            values.put(key, reply.get(key));
        }
        return true;
    }

    public boolean has(Object key) {
        return values.containsKey(key);
    }

    public String getString(Object key) {
        Object v = values.get(key);
        return v == null ? null : v.toString();
    }
}
