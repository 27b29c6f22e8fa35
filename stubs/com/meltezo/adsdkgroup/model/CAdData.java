/*
 * Stand-in for the ad-mediation SDK's loaded ad (com.meltezo.adsdkgroup.model.CAdData), which no
 * registry serves.
 */
package com.meltezo.adsdkgroup.model;

import android.view.View;
import android.view.ViewGroup;

import com.meltezo.adsdkgroup.listener.DislikeListener;

/**
 * A loaded ad and how it is rendered.
 *
 * @param <T> the kind of the ad object it wraps
 */
public class CAdData<T> {
    /** Render type of an ad the SDK has already rendered into the request's parent view. */
    public static final int RENDER_TYPE_TEMPLATE = 3;

    private T adEntity;
    private final int renderType;
    private DislikeListener dislikeListener;

    public CAdData(T adEntity, int renderType) {
        this.adEntity = adEntity;
        this.renderType = renderType;
    }

    /** The wrapped ad object; null once destroyed. */
    public T getAdEntity() {
        return adEntity;
    }

    public int getRenderType() {
        return renderType;
    }

    /** Keeps the listener that hears the user's dislike answer for this ad. */
    public void setDislikeListener(DislikeListener listener) {
        dislikeListener = listener;
    }

    /** Releases the ad: an ad view leaves its parent, and the ad and its listener are dropped. */
    public void destroy() {
        if (adEntity instanceof View) {
            View view = (View) adEntity;
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
        adEntity = null;
        dislikeListener = null;
    }
}
