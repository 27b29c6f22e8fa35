/*
 * Stand-in for the ad-mediation SDK's full-screen video interaction listener
 * (com.meltezo.adsdkgroup.f.h_2), which no registry serves.
 */
package com.meltezo.adsdkgroup.f;

import android.view.View;

/**
 * Hears what happens to a full-screen video ad once it is shown.
 */
public interface h_2 {
    /** The reward was granted. */
    void a();

    void onAdClick(View view);

    void onAdClose();

    void onAdShow();

    /** Download progress of the advertised app, in bytes. */
    void d(long current, long total);

    void onDownloadFinished();

    void onInstalled();

    /** The video was skipped. */
    void b();

    void onVideoComplete();

    /** The video failed to play. */
    void c();
}
