/*
 * Stand-in for the anti-fraud SDK's manager utility (com.bytedance.mobsec.metasec.ml.c_2), which
 * no registry serves under this name. It keeps the ids and config per app id and logs each report
 * instead of sending it.
 */
package com.bytedance.mobsec.metasec.ml;

import android.content.Context;
import android.util.Log;

import com.bytedance.mobsec.metasec.ml.a.a_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives the anti-fraud manager of an app id, and starts it with a config.
 */
public final class c_2 {
    private static final String TAG = "MetaSec";
    private static final Map<String, Manager> managers = new HashMap<>();

    private c_2() {
    }

    /** The anti-fraud manager of one app id: its config, device id and install id. */
    public static final class Manager {
        private final String appId;
        private a_2.Config config;
        private String did;
        private String iid;

        Manager(String appId) {
            this.appId = appId;
        }

        /** Sets the device id. */
        public void b(String did) {
            this.did = did;
        }

        /** Sets the install id. */
        public void c(String iid) {
            this.iid = iid;
        }

        /** Reports a scene event, with the ids and channel known so far. */
        public void a(String event) {
            Log.d(TAG, "report appId=" + appId + " event=" + event + " did=" + did + " iid=" + iid
                    + " channel=" + (config == null ? null : config.channel));
        }
    }

    /** The manager of the app id, made on first use. */
    public static synchronized Manager a(String appId) {
        Manager manager = managers.get(appId);
        if (manager == null) {
            manager = new Manager(appId);
            managers.put(appId, manager);
        }
        return manager;
    }

    /** Starts the manager of the config's app id with that config. */
    public static void b(Context context, a_2.Config config) {
        a(config.appId).config = config;
        Log.d(TAG, "init appId=" + config.appId + " channel=" + config.channel
                + " deviceToken=" + config.deviceToken + " clientType=" + config.clientType);
    }
}
