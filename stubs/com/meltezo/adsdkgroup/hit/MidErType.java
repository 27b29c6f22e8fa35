/*
 * Stand-in for the ad-mediation SDK's error kinds (com.meltezo.adsdkgroup.hit.MidErType), which no
 * registry serves.
 */
package com.meltezo.adsdkgroup.hit;

/**
 * The kind of error a {@link com.meltezo.adsdkgroup.HitReporter} report carries.
 */
public enum MidErType {
    /** A failure of the app's own start-up, such as a failed registration. */
    NmError
}
