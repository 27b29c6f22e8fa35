/*
 * Stand-in for the ad-mediation SDK's install listener
 * (com.meltezo.adsdkgroup.callback.InstallListener), which no registry serves.
 */
package com.meltezo.adsdkgroup.callback;

/**
 * Hears that the package an ad advertised has been installed.
 */
public interface InstallListener {
    /** The package name this listener waits for. */
    String packageName();

    void onInstalled();
}
