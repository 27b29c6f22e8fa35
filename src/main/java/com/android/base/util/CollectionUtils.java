package com.android.base.util;

import java.util.Collection;

/**
 * Null-safe collection tests; a null collection counts as empty.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /** True when the collection is non-null and has at least one element. */
    public static boolean isNotEmpty(Collection<?> c) {
        return c != null && !c.isEmpty();
    }
}
