package com.zentabex.wdskd.ad.display

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.android.base.helper.LogUtils
import com.android.base.helper.ViewUtils
import com.android.base.util.Callback
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig
import com.meltezo.adsdkgroup.f.a
import com.meltezo.adsdkgroup.loader.SdkAdLoader
import com.meltezo.adsdkgroup.model.CAdData
import com.zentabex.wdskd.ad.platform.listener.AdSplashListener
import com.zentabex.wdskd.common.DeviceChecks

/**
 * Builder-style splash ad: create it with SplashFactory, set the failure callback, then call load.
 * A loaded ad fills the container, is reported shown, and finishes after [SHOW_TIME_MS]. A failed
 * load, or ads being disabled, reaches the failure callback instead, so the splash always moves
 * on by one of the two paths.
 */
class SplashAdLoader {

    private var activity: Activity? = null
    private var adPage: String? = null
    private var position: Int = 0
    private var container: ViewGroup? = null
    private var posId: Int = 0
    private var listener: AdSplashListener? = null
    private var failedCallback: Callback<String>? = null
    private val handler: Handler = Handler(Looper.getMainLooper())

    fun onFailed(failedCallback: Callback<String>?): SplashAdLoader {
        this.failedCallback = failedCallback
        return this
    }

    fun load(): SplashAdLoader {
        if (DeviceChecks.isAdDisabled()) {
            failedCallback?.back("广告已关闭")
            return this
        }
        val config = BaseAdRequestConfig.Builder()
            .setRequestPosId(posId)
            .setGoldPostion(false)
            .setAdPage(adPage)
            .setPosition(position)
            .setParentView(container)
            .build()
        SdkAdLoader.loadBannerAd(activity, config, object : a<CAdData<Any>> {
            override fun onAdLoad(ad: CAdData<Any>) {
                LogUtils.log("开屏广告加载成功")
                ViewUtils.show(container)
                listener?.onAdShow()
                handler.postDelayed({ listener?.onAdFinish() }, SHOW_TIME_MS)
            }

            override fun onAdFail(reason: String) {
                LogUtils.log("开屏广告加载失败 $reason")
                ViewUtils.hide(container)
                failedCallback?.back(reason)
            }
        })
        return this
    }

    companion object SplashFactory {
        /**
         * How long a loaded splash ad stays on screen before it finishes.
         */
        const val SHOW_TIME_MS = 3000L

        fun create(activity: Activity, adPage: String?, position: Int, container: ViewGroup?, posId: Int, listener: AdSplashListener?): SplashAdLoader {
            return SplashAdLoader().apply {
                this.activity = activity
                this.adPage = adPage
                this.position = position
                this.container = container
                this.posId = posId
                this.listener = listener
            }
        }
    }
}
