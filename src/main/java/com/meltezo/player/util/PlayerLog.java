/*
 * Static debug and error logging under one fixed tag, written only while enabled is true.
 */
package com.meltezo.player.util;

import android.util.Log;

public class PlayerLog {

    private static boolean enabled;

    public static void debug(String msg) {
        if (enabled) {
            Log.d("MediaKit", msg);
        }
    }

    public static void error(String msg) {
        if (enabled) {
            Log.e("MediaKit", msg);
        }
    }
}
