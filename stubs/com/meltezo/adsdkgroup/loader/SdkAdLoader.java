/*
 * Stand-in for the ad-mediation SDK's ad loader (com.meltezo.adsdkgroup.loader.SdkAdLoader), which
 * no registry serves. Every load is filled at once with a placeholder ad: a plain grey view for
 * banners, a video that reports its events when shown for full-screen videos. Only a test's own
 * call sets failure or delayMs, to have loads fail or answer late.
 */
package com.meltezo.adsdkgroup.loader;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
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
 * Loads ads and answers each load through its callback, on the calling thread, or on the main
 * thread after delayMs.
 */
public final class SdkAdLoader {
    /** The placeholder is not paid for, so its price is zero. */
    private static final String PLACEHOLDER_ECPM = "0";

    /** When set, every load fails with this reason instead of being filled. */
    public static String failure;
    /** How long every load waits, in ms on the main thread, before it answers; 0 answers at once. */
    public static long delayMs;

    private SdkAdLoader() {
    }

    /**
     * Answers the load after delayMs: with the failure reason when one is set, else runs fill and
     * delivers the ad.
     */
    private static <T> void answer(a<? super T> callback, T ad, Runnable fill) {
        Runnable answer = () -> {
            if (failure != null) {
                callback.onAdFail(failure);
            } else {
                fill.run();
                callback.onAdLoad(ad);
            }
        };
        if (delayMs > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(answer, delayMs);
        } else {
            answer.run();
        }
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
        answer(callback, new CAdData<Object>(view, CAdData.RENDER_TYPE_TEMPLATE), () -> {
            if (parent != null) {
                parent.addView(view);
            }
        });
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
        answer(callback, new CAdVideoData<Object>(PLACEHOLDER_ECPM, served), () -> { });
    }
}
