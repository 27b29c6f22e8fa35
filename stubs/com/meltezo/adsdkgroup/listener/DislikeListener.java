/*
 * Stand-in for the ad-mediation SDK's dislike listener
 * (com.meltezo.adsdkgroup.listener.DislikeListener), which no registry serves.
 */
package com.meltezo.adsdkgroup.listener;

/**
 * Hears the user's answer to an ad's "dislike" choice.
 */
public interface DislikeListener {
    void onSelected(int index, String reason);

    void onCancel();
}
