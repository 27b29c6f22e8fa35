/*
 * Stand-in for the ad-mediation SDK's ad loader (com.meltezo.adsdkgroup.loader.SdkAdLoader), which
 * no registry serves. Every load is filled at once with a placeholder ad: a plain grey view for
 * banners, a video that reports its events when shown for full-screen videos.
 */
package com.meltezo.adsdkgroup.loader;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.f.a;
import com.meltezo.adsdkgroup.h.i;
import com.meltezo.adsdkgroup.model.AdConfig;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.model.video.CAdVideoData;

import java.util.UUID;

/**
 * Loads ads and answers each load through its callback, on the calling thread.
 */
public final class SdkAdLoader {
    /** The placeholder is not paid for, so its price is zero. */
    private static final String PLACEHOLDER_ECPM = "0";

    private SdkAdLoader() {
    }

    /**
     * Loads a banner: a plain view of the requested size in dp (the full width, or no height,
     * where none was given), added to the request's parent view when there is one. Fails when
     * there is no activity to make the view in.
     */
    public static void loadBannerAd(Activity activity, BaseAdRequestConfig config,
                                    a<? super CAdData<Object>> callback) {
        i.log("loadBannerAd " + config);
        if (activity == null) {
            callback.onAdFail("activity==null");
            return;
        }
        float density = activity.getResources().getDisplayMetrics().density;
        int width = config.getAdWidth() > 0
                ? Math.round(config.getAdWidth() * density) : ViewGroup.LayoutParams.MATCH_PARENT;
        int height = config.getAdHeight() > 0
                ? Math.round(config.getAdHeight() * density) : ViewGroup.LayoutParams.WRAP_CONTENT;
        View view = new View(activity);
        view.setBackgroundColor(Color.LTGRAY);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        ViewGroup parent = config.getParentView();
        if (parent != null) {
            parent.addView(view);
        }
        callback.onAdLoad(new CAdData<Object>(view, CAdData.RENDER_TYPE_TEMPLATE));
    }

    /**
     * Loads a full-screen video for the request's position id, with a fresh fill id. Fails when
     * there is no activity to show it in.
     */
    public static void loadFullScreenVideo(Activity activity, BaseAdRequestConfig config,
                                           a<? super CAdVideoData<?>> callback) {
        i.log("loadFullScreenVideo " + config);
        if (activity == null) {
            callback.onAdFail("activity==null");
            return;
        }
        AdConfig served = new AdConfig(config.getRequestPosId(), UUID.randomUUID().toString());
        callback.onAdLoad(new CAdVideoData<Object>(PLACEHOLDER_ECPM, served));
    }
}
