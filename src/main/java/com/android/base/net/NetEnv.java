package com.android.base.net;

import com.android.base.helper.Pref;

/**
 * The API environment the app talks to: the "apiEnv" preference (written by the debug page),
 * "production" when nothing is stored.
 */
public final class NetEnv {

    public static final String KEY = "apiEnv";
    public static final String PRODUCTION = "production";

    private NetEnv() {
    }

    public static String current() {
        // With nothing stored, this returns production until the key is written.
        return Pref.getString(KEY, PRODUCTION);
    }

    /** Same as {@link #current()}. */
    public static String getEnv() {
        return current();
    }

    /** Same as {@link #current()}. */
    public static String env() {
        return current();
    }
}
