package com.android.base.common;

/**
 * A "clicked / done" callback with no argument.
 */
public interface Callback {
    /**
     * Takes and returns nothing, so it fits a lambda such as () -> dialog.dismiss().
     */
    void call();
}
