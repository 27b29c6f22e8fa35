/*
 * Stand-in for the anti-fraud SDK's config builder (com.bytedance.mobsec.metasec.ml.a.a_2), which
 * no registry serves under this name.
 */
package com.bytedance.mobsec.metasec.ml.a;

/**
 * Builds the anti-fraud SDK's start-up {@link Config}.
 */
public final class a_2 {
    /** What the anti-fraud SDK starts with. */
    public static final class Config {
        public final String appId;
        public final String license;
        public final String deviceToken;
        public final int clientType;
        public final String channel;
        public final String partnerId;
        public final String deviceId;

        Config(a_2 b) {
            appId = b.appId;
            license = b.license;
            deviceToken = b.deviceToken;
            clientType = b.clientType;
            channel = b.channel;
            partnerId = b.partnerId;
            deviceId = b.deviceId;
        }
    }

    private final String appId;
    private final String license;
    private String deviceToken;
    private int clientType;
    private String channel;
    private String partnerId;
    private String deviceId;

    public a_2(String appId, String license) {
        this.appId = appId;
        this.license = license;
    }

    /** The analytics SDK's device id. */
    public a_2 c(String deviceToken) {
        this.deviceToken = deviceToken;
        return this;
    }

    /** The client type; 1 is an Android app. */
    public a_2 e(int clientType) {
        this.clientType = clientType;
        return this;
    }

    public a_2 d(String channel) {
        this.channel = channel;
        return this;
    }

    public a_2 g(String partnerId) {
        this.partnerId = partnerId;
        return this;
    }

    /** The app's own device id. */
    public a_2 f(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public Config h() {
        return new Config(this);
    }
}
