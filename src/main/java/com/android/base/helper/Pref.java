package com.android.base.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.base.application.BaseApp;
import com.google.gson.JsonParseException;

/**
 * The app's SharedPreferences. {@link Rememberable} objects are stored as JSON under their key,
 * which is their class name, so they can be restored from the class alone.
 */
public final class Pref {

    private Pref() {
    }

    private static SharedPreferences prefs() {
        BaseApp app = BaseApp.instance();
        // The file name is the package name plus "_pref", private to this app.
        return app.getSharedPreferences(app.getPackageName() + "_pref", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    /** The stored int, or 0. */
    public static int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    /** The stored string, or "". */
    public static String getString(String key) {
        return getString(key, "");
    }

    /** The stored string, or {@code def}. */
    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    /** A new editor; changes take effect on {@code apply()} or {@code commit()}. */
    public static SharedPreferences.Editor edit() {
        return prefs().edit();
    }

    /**
     * Stores {@code r} as JSON under {@link Rememberable#rememberKey()} and returns it.
     */
    public static Rememberable remember(Rememberable r) {
        // apply() writes to disk in the background; reads in this process see the new value at
        // once.
        edit().putString(r.rememberKey(), Helpers.gson().toJson(r)).apply();
        return r;
    }

    /** Deletes the stored copy of {@code r}. */
    public static void forget(Rememberable r) {
        edit().remove(r.rememberKey()).apply();
    }

    /**
     * The instance stored under the class name of {@code cls}, or null when there is none or it
     * cannot be read.
     */
    public static <T> T recall(Class<T> cls) {
        // Looks only under the class name, not under key(), so an object saved under a different
        // key() is not found here.
        String json = prefs().getString(cls.getName(), null);
        if (json == null) {
            return null;
        }
        try {
            return Helpers.gson().fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /** Same as {@link #recall(Class)}. */
    public static <T> T restore(Class<T> cls) {
        return recall(cls);
    }

    /**
     * An object that Pref can store and restore. The key defaults to the class name, which is what
     * {@link #recall(Class)} looks under.
     */
    public interface Rememberable {

        default String key() {
            // The runtime class name, so a subclass is stored under its own name; keep it that way
            // for objects read back with recall(Class).
            return getClass().getName();
        }

        /** Same as {@link #key()}. */
        default String rememberKey() {
            return key();
        }

        /** Stores this object and returns it. */
        default Rememberable rememberSelf() {
            return Pref.remember(this);
        }

        /** Same as {@link #rememberSelf()}. */
        default Rememberable save() {
            return rememberSelf();
        }
    }
}
