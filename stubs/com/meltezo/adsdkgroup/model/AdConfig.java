/*
 * Stand-in for the ad-mediation SDK's served-ad config (the type of CAdVideoData.getConfig()),
 * which no registry serves.
 */
package com.meltezo.adsdkgroup.model;

/**
 * What the SDK served for one request: the position id it was served for and the id of this
 * fill.
 */
public final class AdConfig {
    private final int adid;
    private final String hid;

    public AdConfig(int adid, String hid) {
        this.adid = adid;
        this.hid = hid;
    }

    /** The position id the ad was requested for. */
    public int getAdid() {
        return adid;
    }

    /** The id of this fill, unique per served ad. */
    public String getHid() {
        return hid;
    }
}
