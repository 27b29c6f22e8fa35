/*
 * Loads one banner into a given container through SdkAdLoader and keeps the result so it can be
 * retried or released. Instances come from BannerFactory.create, which fills in the activity,
 * page, position, parent and size. Callers then add callbacks with the setters, and load sends the
 * request. A failure hides the parent and sets failed, which resume uses to show the container and
 * request again. A success stores the ad data that destroy later releases.
 */
package com.zentabex.wdskd.ad.display

import android.app.Activity
import android.view.ViewGroup
import com.android.base.helper.LogUtils
import com.android.base.helper.ViewUtils
import com.android.base.util.Callback
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig
import com.meltezo.adsdkgroup.f.a
import com.meltezo.adsdkgroup.loader.SdkAdLoader
import com.meltezo.adsdkgroup.model.CAdData
import com.zentabex.wdskd.common.DeviceChecks

class BannerAd {

    private var activity: Activity? = null
    private var successCallback: Callback<CAdData<Any>>? = null
    private var errorCallback: Callback<String>? = null
    private var posId: Int = 0
    private var adWidth: Int = 0
    private var adHeight: Int = 0
    private var parentView: ViewGroup? = null
    private var position: Int = 0
    private var adPage: String? = null
    private var adData: CAdData<Any>? = null
    /**
     * Set only in onAdFail and cleared by resume; a banner that loaded keeps it false, so resume
     * never reloads it.
     */
    private var failed: Boolean = false

    fun setErrorCallback(errorCallback: Callback<String>?): BannerAd {
        this.errorCallback = errorCallback
        return this
    }

    fun setSuccessCallback(successCallback: Callback<CAdData<Any>>?): BannerAd {
        this.successCallback = successCallback
        return this
    }

    /**
     * Returns this without a request when ads are disabled or activity is null; both callbacks
     * fire later from the SDK listener, not during this call.
     */
    fun load(loadNow: Boolean): BannerAd {
        if (DeviceChecks.isAdDisabled()) return this
        fun loadAd() {
            activity?.let {
                val config = BaseAdRequestConfig.Builder()
                    .setRequestPosId(posId)
                    .setGoldPostion(false)
                    .setAdPage(adPage)
                    .setAdWidth(adWidth)
                    .setAdHeight(adHeight)
                    .setPosition(position)
                    .setParentView(parentView)
                    .build()
                SdkAdLoader.loadBannerAd(it, config, object : a<CAdData<Any>> {
                    override fun onAdLoad(cAdData: CAdData<Any>) {
                        // The success callback runs before adData is stored, so a destroy called
                        // from inside it still sees the previous ad data.
                        successCallback?.back(cAdData)
                        LogUtils.log("")
                        adData = cAdData
                    }

                    override fun onAdFail(fail: String) {
                        // The container is hidden before the error callback runs, and failed is
                        // set so that resume can show it again and retry.
                        ViewUtils.hide(parentView)
                        failed = true
                        errorCallback?.back(fail)
                    }
                })
            }
        }
        loadAd()
        return this
    }

    /**
     * Called when the host comes back to the foreground: a banner whose last request failed is
     * requested again, with its container shown for the new ad. A loaded banner is left as it is.
     */
    fun resume() {
        if (!failed) return
        failed = false
        ViewUtils.show(parentView)
        load(true)
    }

    /**
     * Only an ad whose adEntity is set is released; a banner that never loaded or that failed does
     * nothing. adData is kept after release.
     */
    fun destroy() {
        adData?.let {
            if (it.adEntity != null) {
                it.destroy()
            }
        }
    }

    companion object BannerFactory {
        /**
         * No request is made here; callbacks are read when the SDK answers, so they must be set
         * before that answer arrives.
         */
        fun create(activity: Activity, adPage: String?, position: Int, parent: ViewGroup?, posId: Int, adWidth: Int, adHeight: Int): BannerAd {
            return BannerAd().apply {
                this.activity = activity
                this.adPage = adPage
                this.position = position
                this.parentView = parent
                this.posId = posId
                this.adWidth = adWidth
                this.adHeight = adHeight
            }
        }
    }
}
