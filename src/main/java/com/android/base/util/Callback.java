package com.android.base.util;

/**
 * A callback that hands back one value.
 */
public interface Callback<T> {
    /**
     * Receives the handed-back value. The interface promises nothing about thread or call count.
     */
    void back(T t);
}
