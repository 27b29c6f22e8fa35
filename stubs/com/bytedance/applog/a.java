/*
 * Stand-in for the analytics SDK's entry point (com.bytedance.applog.a), which no registry serves
 * under this name. Device registration happens on the device: the ids are made from the app id,
 * channel, region and package name it was started with, the same for the same values.
 */
package com.bytedance.applog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Starts the analytics SDK and tells each registered observer the device's ids once.
 */
public final class a {
    private static final String TAG = "AppLog";
    private static final List<b_2> waiting = new ArrayList<>();
    private static k config;
    private static String did;
    private static String iid;
    private static String ssid;

    private a() {
    }

    /**
     * Starts the SDK: registers the device, then answers the observers already registered.
     */
    public static synchronized void q(Context context, k init) {
        config = init;
        try {
            String seed = init.appId + "|" + init.channel + "|" + init.region + "|"
                    + context.getPackageName();
            did = idOf("did|" + seed);
            iid = idOf("iid|" + seed);
            ssid = UUID.nameUUIDFromBytes(("ssid|" + seed).getBytes(StandardCharsets.UTF_8))
                    .toString();
            if (init.logEnabled) {
                Log.d(TAG, "registered did=" + did + " iid=" + iid + " ssid=" + ssid);
            }
        } catch (RuntimeException e) {
            did = null;
            if (init.logger != null) {
                init.logger.log("device registration failed", e);
            }
            return;
        }
        for (b_2 observer : waiting) {
            answer(observer);
        }
        waiting.clear();
    }

    /**
     * Adds an observer. It hears the ids once, on the main thread: at once if the device is
     * registered, otherwise when registration is done.
     */
    public static synchronized void a(b_2 observer) {
        if (did == null) {
            waiting.add(observer);
        } else {
            answer(observer);
        }
    }

    private static void answer(b_2 observer) {
        final String d = did;
        final String i = iid;
        final String s = ssid;
        new Handler(Looper.getMainLooper()).post(() -> observer.a(d, i, s));
    }

    /** A decimal id of up to 19 digits made from the text. */
    private static String idOf(String text) {
        UUID uuid = UUID.nameUUIDFromBytes(text.getBytes(StandardCharsets.UTF_8));
        return Long.toString(uuid.getMostSignificantBits() & Long.MAX_VALUE);
    }
}
