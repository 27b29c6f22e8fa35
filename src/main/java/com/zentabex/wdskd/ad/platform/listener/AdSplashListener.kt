package com.zentabex.wdskd.ad.platform.listener

/**
 * Hears a splash ad come on screen and end.
 */
interface AdSplashListener {
    /** The ad is on screen. */
    fun onAdShow()

    /** The ad has been shown for its full time; the splash may move on. */
    fun onAdFinish()
}
