package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Firebase's DataSnapshot (see FirebaseDatabase): a key and the value stored under
 * it. A value is null where nothing is stored, a String, Long, Double or Boolean for a leaf, a
 * HashMap for an object and a List for an array.
 */
public class DataSnapshot {
    /** Firebase's order: integer keys first, in numeric order, then the others as strings. */
    private static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer x = integerKey(a), y = integerKey(b);
            if (x != null && y != null) {
                return x.compareTo(y);
            }
            if (x != null || y != null) {
                return x != null ? -1 : 1;
            }
            return a.compareTo(b);
        }
    };

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    /** name is a child's key or a slash-separated path below this snapshot. */
    public DataSnapshot child(String name) {
        DataSnapshot snapshot = this;
        for (String segment : name.split("/")) {
            if (!segment.isEmpty()) {
                snapshot = new DataSnapshot(segment, childValue(snapshot.value, segment));
            }
        }
        return snapshot;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<String> keys = new ArrayList<>();
        if (value instanceof Map) {
            keys.addAll(((Map<String, Object>) value).keySet());
        } else if (value instanceof List) {
            for (int i = 0; i < ((List<?>) value).size(); i++) {
                keys.add(String.valueOf(i));
            }
        }
        Collections.sort(keys, KEY_ORDER);
        List<DataSnapshot> children = new ArrayList<>();
        for (String k : keys) {
            Object v = childValue(value, k);
            if (v != null) {
                children.add(new DataSnapshot(k, v));
            }
        }
        return children;
    }

    private static Object childValue(Object value, String name) {
        if (value instanceof Map) {
            return ((Map<?, ?>) value).get(name);
        }
        Integer index = integerKey(name);
        if (value instanceof List && index != null && index >= 0 && index < ((List<?>) value).size()) {
            return ((List<?>) value).get(index);
        }
        return null;
    }

    private static Integer integerKey(String key) {
        if (!key.matches("0|-?[1-9][0-9]{0,9}")) {
            return null;
        }
        long number = Long.parseLong(key);
        return number == (int) number ? (int) number : null;
    }

    /** Turns what org.json parsed into the values that getValue() gives. */
    static Object fromJson(Object json) {
        if (json instanceof JSONObject) {
            HashMap<String, Object> map = new HashMap<>();
            Iterator<String> keys = ((JSONObject) json).keys();
            while (keys.hasNext()) {
                String k = keys.next();
                map.put(k, fromJson(((JSONObject) json).opt(k)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(fromJson(((JSONArray) json).opt(i)));
            }
            return list;
        }
        if (json instanceof Integer || json instanceof Long) {
            return ((Number) json).longValue();
        }
        if (json instanceof Number) {
            return ((Number) json).doubleValue();
        }
        return json == JSONObject.NULL ? null : json;
    }
}
