/*
 * Stand-in for the ad-mediation SDK's load callback (com.meltezo.adsdkgroup.f.a), which no
 * registry serves.
 */
package com.meltezo.adsdkgroup.f;

/**
 * Answers one ad load: {@link #onAdLoad} with the loaded ad, or {@link #onAdFail} with the reason.
 *
 * @param <T> the kind of ad the load delivers
 */
public interface a<T> {
    void onAdLoad(T ad);

    void onAdFail(String reason);
}
