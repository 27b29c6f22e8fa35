/*
 * Stand-in for the ad-mediation SDK's UI change listener
 * (com.meltezo.adsdkgroup.callback.UiChangeListener), which no registry serves.
 */
package com.meltezo.adsdkgroup.callback;

/**
 * Told when what an ad task shows has changed.
 */
public interface UiChangeListener {
    void onChange();
}
