/*
 * Stand-in for the ad-mediation SDK's start-up helper
 * (com.meltezo.adsdkgroup.helper.AdSdkHelper), which no registry serves.
 */
package com.meltezo.adsdkgroup.helper;

import android.content.Context;

import com.meltezo.adsdkgroup.h.i;

/**
 * Keeps the application and the ad app id the SDK was set up with.
 */
public final class AdSdkHelper {
    private static Context application;
    private static String adAppId;

    private AdSdkHelper() {
    }

    public static void init(Context context, String appId) {
        application = context.getApplicationContext();
        adAppId = appId;
        i.log("AdSdkHelper.init adAppId=" + appId);
    }
}
