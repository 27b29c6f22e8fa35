/*
 * Stand-in for the analytics SDK's data observer (com.bytedance.applog.b_2), which no registry
 * serves under this name.
 */
package com.bytedance.applog;

import org.json.JSONObject;

/**
 * Hears the ids and remote settings the analytics SDK obtains.
 */
public interface b_2 {
    /** The device id, install id and session id are known. */
    void a(String did, String iid, String ssid);

    /** The server answered a registration, with the ids before and after it. */
    void d(boolean changed, String oldDid, String did, String oldIid, String iid, String oldSsid,
           String ssid);

    /** The A/B test ids changed. */
    void b(String oldVids, String newVids);

    /** Remote settings arrived. */
    void c(boolean changed, JSONObject config);

    /** Remote A/B settings arrived. */
    void e(boolean changed, JSONObject abConfig);
}
