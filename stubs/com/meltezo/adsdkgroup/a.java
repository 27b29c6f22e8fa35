/*
 * Stand-in for the ad-mediation SDK's manager (com.meltezo.adsdkgroup.a, reached through a.w()),
 * which no registry serves. It keeps what the app gives it; its loads are answered by
 * com.meltezo.adsdkgroup.loader.SdkAdLoader with placeholder ads.
 */
package com.meltezo.adsdkgroup;

import android.content.Context;

import com.meltezo.adsdkgroup.h.i;
import com.meltezo.adsdkgroup.hit.UserProperty;

/**
 * The SDK's single manager: its start-up values, the ad platforms' app ids, the environment flag
 * and the user properties.
 */
public final class a {
    /** The version this SDK reports to the app. */
    private static final String VERSION = "1.0.0";
    private static final a INSTANCE = new a();

    private Context application;
    private Context context;
    private String token;
    private int appId;
    private String appKey;
    private String deviceId;
    private boolean adEnabled;
    private String ttAppId;
    private String gdtAppId;
    private String ksAppId;
    private boolean testEnvironment;
    private UserProperty userProperty;

    private a() {
    }

    public static a w() {
        return INSTANCE;
    }

    /** The application given to {@link #o}, or null before it ran. */
    public Object i() {
        return application;
    }

    /** The context given to {@link #o}, or null before it ran. */
    public Object m() {
        return context;
    }

    /**
     * Starts the SDK with the app's values. {@code adEnabled} says whether ads may be shown to this
     * user at all.
     */
    public void o(Context application, Context context, String token, int appId, String appKey,
                  String deviceId, boolean adEnabled) {
        this.application = application.getApplicationContext();
        this.context = context;
        this.token = token;
        this.appId = appId;
        this.appKey = appKey;
        this.deviceId = deviceId;
        this.adEnabled = adEnabled;
        i.log("init appId=" + appId + " appKey=" + appKey + " deviceId=" + deviceId
                + " token=" + token + " adEnabled=" + adEnabled);
    }

    /** The app id on the first ad platform. */
    public void L(String id) {
        ttAppId = id;
        i.log("ttAppId=" + id);
    }

    /** The app id on the second ad platform. */
    public void I(String id) {
        gdtAppId = id;
        i.log("gdtAppId=" + id);
    }

    /** The app id on the third ad platform. */
    public void J(String id) {
        ksAppId = id;
        i.log("ksAppId=" + id);
    }

    /** Whether the app runs against a test environment. */
    public void H(boolean test) {
        testEnvironment = test;
        i.log("testEnvironment=" + test);
    }

    /** Keeps the user properties sent with later ad requests. */
    public void N(UserProperty property) {
        userProperty = property;
        i.log("userProperty=" + property);
    }

    /**
     * Whether an ad may be shown now: only once the SDK was started by {@link #o} with ads
     * enabled.
     */
    public boolean x() {
        return application != null && adEnabled;
    }

    /** The SDK version. */
    public String l() {
        return VERSION;
    }
}
