/*
 * Stand-in for the ad-mediation SDK's full-screen video ad
 * (com.meltezo.adsdkgroup.model.video.CAdVideoData), which no registry serves. Its placeholder
 * video plays nothing: once shown, it reports show, completion and close, as a video watched to
 * the end.
 */
package com.meltezo.adsdkgroup.model.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.meltezo.adsdkgroup.f.h_2;
import com.meltezo.adsdkgroup.h.i;
import com.meltezo.adsdkgroup.model.AdConfig;

/**
 * A loaded full-screen video ad.
 *
 * @param <T> the kind of the platform ad object it wraps
 */
public class CAdVideoData<T> {
    private final String ecpm;
    private final AdConfig config;
    private h_2 rewardAdListener;
    private boolean shown;

    public CAdVideoData(String ecpm, AdConfig config) {
        this.ecpm = ecpm;
        this.config = config;
    }

    /** The price of this ad per thousand shows, as a decimal number. */
    public String getEcpm() {
        return ecpm;
    }

    public AdConfig getConfig() {
        return config;
    }

    /** Sets the listener that hears the events of the shown video. */
    public void setRewardAdListener(h_2 listener) {
        rewardAdListener = listener;
    }

    /**
     * Shows the video once. Its events reach the listener on the main thread after the current
     * message, so a listener set right after this call hears all of them: show, video complete,
     * close. Without an activity nothing is shown.
     */
    public void showAd(Activity activity) {
        if (activity == null || shown) {
            i.log("showAd skipped, activity=" + activity + " shown=" + shown);
            return;
        }
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            h_2 listener = rewardAdListener;
            i.log("video shown, adid=" + config.getAdid() + " hid=" + config.getHid());
            if (listener == null) {
                return;
            }
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onAdClose();
        });
    }
}
