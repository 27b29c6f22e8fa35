package com.android.base.net;

import java.util.HashMap;
import java.util.Map;

/**
 * Server addresses for the current {@link NetEnv} environment; an unknown environment uses
 * production's. When the system property {@value #OVERRIDE_PROPERTY} is set (e.g.
 * {@code http://127.0.0.1:8080/}), every address points at that server instead.
 */
public final class BaseUrls {

    public static final String OVERRIDE_PROPERTY = "wdskd.baseUrl";

    /**
     * Each array holds four addresses in the order primary, secondary, tertiary, analytics; pick()
     * and sensorsUrl() index into it.
     */
    private static final Map<String, String[]> ENVIRONMENTS = new HashMap<>();

    static {
        // primary, secondary, tertiary, analytics
        ENVIRONMENTS.put(NetEnv.PRODUCTION, new String[]{
                "https://api.service.example/", "https://api2.service.example/",
                "https://api3.service.example/", "https://sa.service.example/sa?project=production"});
        ENVIRONMENTS.put("staging", new String[]{
                "https://staging-api.service.example/", "https://staging-api2.service.example/",
                "https://staging-api3.service.example/", "https://sa.service.example/sa?project=default"});
        ENVIRONMENTS.put("test", new String[]{
                "https://test-api.service.example/", "https://test-api2.service.example/",
                "https://test-api3.service.example/", "https://sa.service.example/sa?project=default"});
        ENVIRONMENTS.put("dev", new String[]{
                "https://dev-api.service.example/", "https://dev-api2.service.example/",
                "https://dev-api3.service.example/", "https://sa.service.example/sa?project=default"});
    }

    private BaseUrls() {
    }

    /** The local server every address points at, or null when none is set. */
    public static String override() {
        // Read on every call, so setting the property at runtime takes effect on the next lookup.
        String url = System.getProperty(OVERRIDE_PROPERTY);
        if (url == null || url.isEmpty()) {
            return null;
        }
        return url.endsWith("/") ? url : url + "/";
    }

    /** The main API address, ending in "/". */
    public static String primary() {
        return pick(0);
    }

    public static String secondary() {
        return pick(1);
    }

    public static String tertiary() {
        return pick(2);
    }

    /** Same as {@link #primary()}. */
    public static String baseUrl() {
        return primary();
    }

    /** The analytics (Sensors) collection address. */
    public static String sensorsUrl() {
        String local = override();
        return local != null ? local + "sa" : urls()[3];
    }

    private static String pick(int index) {
        String local = override();
        return local != null ? local : urls()[index];
    }

    private static String[] urls() {
        String[] urls = ENVIRONMENTS.get(NetEnv.current());
        // Any environment name not in the map falls back to production.
        return urls != null ? urls : ENVIRONMENTS.get(NetEnv.PRODUCTION);
    }
}
