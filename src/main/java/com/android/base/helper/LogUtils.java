package com.android.base.helper;

import android.util.Log;

import com.android.base.application.BaseApp;

/**
 * Debug logging, silent unless switched on: by {@link #setEnabled(boolean)}, or else by the saved
 * "isShowAppLog" preference (read once the Application exists).
 */
public final class LogUtils {

    private static final String TAG = "LogUtils";
    /**
     * Null means undecided; the preference is read on first use.
     */
    private static Boolean enabled;

    private LogUtils() {
    }

    /** Switches logging on or off for the rest of the process. */
    public static void setEnabled(boolean on) {
        enabled = on;
    }

    private static boolean isEnabled() {
        if (enabled == null) {
            // The false here is not cached, so a later call, once the Application exists, reads
            // the preference.
            if (BaseApp.instance() == null) {
                return false;
            }
            // Read once; later changes to the preference are not seen unless setEnabled is called.
            enabled = Pref.getBoolean("isShowAppLog", false);
        }
        return enabled;
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, Object msg) {
        if (isEnabled()) {
            // String.valueOf turns a null message into "null" instead of throwing.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        log(TAG, msg);
    }

    public static void d(String tag, String msg) {
        log(tag, msg);
    }

    public static void logArgs(String tag, String msg) {
        log(tag, msg);
    }

    public static void error(String msg) {
        if (isEnabled()) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
