package com.zentabex.wdskd.controller.ad

import android.app.Activity
import android.content.Intent
import android.widget.FrameLayout
import com.android.base.helper.LogUtils
import com.zentabex.wdskd.R
import com.zentabex.wdskd.about_cocos.base.BaseAdaptActivity
import com.zentabex.wdskd.ad.display.SplashAdLoader
import com.zentabex.wdskd.ad.platform.listener.AdSplashListener
import com.zentabex.wdskd.f.a.ids.AdPosIds

/**
 * 热启开屏: the splash ad shown over the app when it comes back to the foreground after the
 * configured wait. It uses the cold splash's layout and closes itself when the ad finishes or
 * fails, which returns the user to the screen they left.
 */
class SplashHotActivity : BaseAdaptActivity() {

    private var splashAd: SplashAdLoader? = null

    override fun getLayoutId(): Int = R.layout.aid

    override fun initViews() {
        val container = findView<FrameLayout>(R.id.splash_container)
        splashAd = SplashAdLoader.create(
            this,
            "热启开屏",
            0,
            container,
            AdPosIds.splashPosId,
            object : AdSplashListener {
                override fun onAdShow() {
                    LogUtils.log("SplashHotActivity", "onAdShow")
                }

                override fun onAdFinish() {
                    finish()
                }
            }
        )
            .onFailed { finish() }
            .load()
    }

    companion object {
        /**
         * Opens the hot splash over the given activity; a null activity opens nothing.
         */
        @JvmStatic
        fun start(activity: Activity?) {
            if (activity == null) {
                return
            }
            activity.startActivity(Intent(activity, SplashHotActivity::class.java))
        }
    }
}
