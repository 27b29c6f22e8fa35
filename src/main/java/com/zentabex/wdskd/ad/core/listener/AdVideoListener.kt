package com.zentabex.wdskd.ad.core.listener

/**
 * Hears that a rewarded video was watched to the end.
 */
interface AdVideoListener {
    /**
     * Called when the video is closed after it played to the end. [ecpm] is the ad's price per
     * thousand shows truncated to a whole number, [adId] the position id the ad was served for,
     * [sdkVersion] the ad SDK's version and [hid] the id of this fill (empty when the SDK gave
     * none).
     */
    fun onVideoComplete(ecpm: Int, adId: Int, sdkVersion: String, hid: String)
}
