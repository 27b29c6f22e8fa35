/*
 * Stand-in for the ad-mediation SDK's error reporter (com.meltezo.adsdkgroup.HitReporter), which
 * no registry serves. Reports are written to the Android log instead of being sent.
 */
package com.meltezo.adsdkgroup;

import android.content.Context;
import android.util.Log;

import com.meltezo.adsdkgroup.hit.MidErType;

/**
 * Reports errors of the host app.
 */
public final class HitReporter {
    private HitReporter() {
    }

    /**
     * Logs one error report as a single line: the kind, then every field in the order given.
     */
    public static void reportError(Context context, MidErType type, String appName, String field1,
                                   String field2, String field3, String appVersion,
                                   String osVersion, String channel, String message) {
        Log.e(com.meltezo.adsdkgroup.h.i.TAG, "reportError " + type
                + " app=" + appName + " fields=[" + field1 + ", " + field2 + ", " + field3 + "]"
                + " version=" + appVersion + " os=" + osVersion
                + " channel=" + channel + " message=" + message);
    }
}
