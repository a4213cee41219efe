// Stand-in for React Native's WritableNativeMap, which lives in native memory: here a plain map.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Map;

public class WritableNativeMap extends HashMap<String, Object> implements WritableMap {
    @Override
    public boolean hasKey(String name) {
        return containsKey(name);
    }

    @Override
    public String getString(String name) {
        return (String) get(name);
    }

    @Override
    public int getInt(String name) {
        // A missing key throws NullPointerException here, unlike React Native, which throws
        // NoSuchKeyException.
        return ((Number) get(name)).intValue();
    }

    @Override
    public void putString(String key, String value) {
        put(key, value);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    public void putDouble(String key, double value) {
        put(key, value);
    }

    public void merge(ReadableMap source) {
        putAll((Map<String, Object>) source);
    }
}
