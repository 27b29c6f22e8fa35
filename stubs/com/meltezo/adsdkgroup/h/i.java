/*
 * Stand-in for the ad-mediation SDK's log switch (com.meltezo.adsdkgroup.h.i), which no registry
 * serves.
 */
package com.meltezo.adsdkgroup.h;

/**
 * Holds the SDK's log switch. While {@link #a} is true, the stand-in SDK writes its calls to the
 * Android log under the tag {@link #TAG}.
 */
public final class i {
    public static final String TAG = "AdSdk";

    /** The log switch; the app sets it from its settings. */
    public static boolean a;

    private i() {
    }

    /** Writes the message when the log switch is on. */
    public static void log(String message) {
        if (a) {
            android.util.Log.d(TAG, message);
        }
    }
}
