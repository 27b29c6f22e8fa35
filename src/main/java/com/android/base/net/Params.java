package com.android.base.net;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds a request's query or form map. Null values are left out, because Retrofit rejects a
 * null in a {@code @QueryMap} or {@code @FieldMap}.
 */
public final class Params {

    /**
     * Insertion order is kept, so parameters go out in the order they were put.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();

    private Params() {
    }

    /** A new, empty builder. */
    public static Params instance() {
        return new Params();
    }

    public Params put(String key, Object value) {
        // A null is dropped rather than stored, so putting null for a key that already has a value
        // keeps that value.
        if (value != null) {
            params.put(key, value);
        }
        return this;
    }

    /** The built map; later changes to it go into the request too. */
    public Map<String, Object> params() {
        return params;
    }
}
