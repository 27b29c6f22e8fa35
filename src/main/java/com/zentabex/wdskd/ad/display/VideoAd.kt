/*
 * Loads a full-screen video through SdkAdLoader, shows it if it arrives in time, and turns the
 * close of the video into a skip result or a reward result. Instances come from
 * VideoFactory.showVideoAd; callers chain the setters, then call load or showWithLoading. loadAd
 * sends the request and posts timeoutRunnable on a main-thread handler, and whichever comes first
 * decides the outcome: a response removes the runnable, while the runnable firing first sets
 * timeout so that a late ad is not shown. The reward listener's a() and onVideoComplete set the
 * flags that onAdClose reads. Every close stores its time in the companion, so showWithLoading can
 * refuse to load when the clock reads earlier.
 */
package com.zentabex.wdskd.ad.display

import android.app.Activity
import android.app.AlertDialog
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.base.helper.LogUtils
import com.android.base.common.Callback as Action
import com.android.base.util.Callback
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig
import com.meltezo.adsdkgroup.f.a
import com.meltezo.adsdkgroup.f.h_2
import com.meltezo.adsdkgroup.loader.SdkAdLoader
import com.meltezo.adsdkgroup.model.video.CAdVideoData
import com.zentabex.wdskd.R
import com.zentabex.wdskd.ad.core.listener.AdVideoListener
import com.zentabex.wdskd.common.DeviceChecks
import com.zentabex.wdskd.remote.model.VmConf

class VideoAd {

    private var activity: Activity? = null
    /**
     * Receives ecpm, the ad id, l() from the SDK and hid when a video closes rewarded or
     * completed.
     */
    private var rewardListener: AdVideoListener? = null
    private var successCallback: Callback<CAdVideoData<*>>? = null
    private var errorCallback: Callback<String>? = null
    private var timeoutCallback: Action? = null
    private var skipCallback: Callback<Int>? = null
    private var showCallback: Action? = null
    private var adClosedCallback: Action? = null
    private var timeIllegalCallback: Action? = null
    /**
     * Text of the loading dialog; the layout's own text stays when none is given.
     */
    private var loadingMessage: String? = null
    private var position: Int = 0
    private var adPage: String? = null
    private var posId: Int = 1
    private var useV6Timeout = false
    /**
     * Set only by timeoutRunnable and never cleared here, so on an instance that has timed out, an
     * ad that loads afterwards is not shown.
     */
    var timeout = false
    private var videoCompleted: Boolean = false
    private var rewarded: Boolean = false
    private var dialog: AlertDialog? = null
    /**
     * Set on both load and fail, so it means the SDK has answered, not that an ad is ready;
     * timeoutRunnable checks it.
     */
    var adLoaded: Boolean = false
    /**
     * Main-looper handler, so timeoutRunnable and the dialog dismissal it triggers run on the UI
     * thread.
     */
    val handler: Handler = Handler(Looper.getMainLooper())

    private fun loadAd(errorParent: ViewGroup?): VideoAd {
        fun loadV6Ad() {
            // A dialog appears only when useV6Timeout is true, as showLoading decides; otherwise
            // this call just dismisses any earlier dialog.
            activity?.let { showLoading(it) }
            val config = BaseAdRequestConfig.Builder()
                .setRequestPosId(posId)
                .setGoldPostion(false)
                .setAdPage(adPage)
                .setPosition(1)
                .build()
            SdkAdLoader.loadFullScreenVideo(activity, config, object : a<CAdVideoData<*>> {
                override fun onAdLoad(cAdVideoData: CAdVideoData<*>) {
                    adLoaded = true
                    //广告加载完成后，移除超时runnable
                    handler.removeCallbacks(timeoutRunnable)
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        // When the runnable has already fired, the ad is dropped with no callback,
                        // since timeoutCallback has already run.
                        if (!timeout) {
                            showVideo(cAdVideoData)
                        }
                    } else {
                        if (!timeout) {
                            showVideo(cAdVideoData)
                        }
                    }
                }

                override fun onAdFail(fail: String) {
                    adLoaded = true
                    LogUtils.log("onAdFail  $fail")
                    //加载失败，移除超时runnable
                    handler.removeCallbacks(timeoutRunnable)
                    // The dialog is closed before the error callback runs, so the callback sees no
                    // loading dialog.
                    dismissLoading()
                    errorCallback?.back(fail)
                }
            })
        }
        loadV6Ad()
        // Example: with adTimeout 5 the runnable is posted for 5000 ms; a response after that
        // finds timeout set. The timer starts only after the request is sent.
        val timeoutSeconds = if(useV6Timeout){
            VmConf.get().adV6Timeout
        }else{
            VmConf.get().adTimeout
        }
        LogUtils.log("adtimeout $timeoutSeconds")
        handler.postDelayed(timeoutRunnable, timeoutSeconds * 1000L)
        return this
    }

    /**
     * When the SDK has already answered (adLoaded true), the runnable does nothing.
     */
    val timeoutRunnable = Runnable {
        if (adLoaded) {
        } else {
            LogUtils.log("adtimeout  timeout")
            timeout = true
            dismissLoading()
            timeoutCallback?.call()
        }
    }

    fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    /**
     * The listener runs just before the request and only when the request is not blocked; a
     * blocked call returns without running it.
     */
    fun load(listener: Action?): VideoAd {
        if (isBlockedByExposure()) {
            return this
        }
        listener?.call()
        return loadAd(null)
    }

    /**
     * Disabled ads block silently; when the SDK's x() returns false, the error callback gets
     * "曝光限制" and no request is made.
     */
    private fun isBlockedByExposure(): Boolean {
        if (DeviceChecks.isAdDisabled()) {
            return true
        }
        if (!com.meltezo.adsdkgroup.a.w().x()) {
            errorCallback?.back("曝光限制")
            return true
        }
        return false
    }

    /**
     * A null ad reports "cAdData==null" through the error callback. The success callback runs
     * before showAd, and the reward listener is attached right after showAd.
     */
    fun showVideo(cAdData: CAdVideoData<*>?){
        LogUtils.log("adtimeout load finished.")
        dismissLoading()
        if (cAdData == null) {
            errorCallback?.back("cAdData==null")
            return
        }
        successCallback?.back(cAdData)
        LogUtils.log("全屏视频加载成功")
        cAdData.showAd(activity)
        cAdData.setRewardAdListener(object : h_2 {
            // Marks the reward so that onAdClose takes the reward path.
            override fun a() {
                rewarded = true
            }
            override fun onAdClick(view: View) {
            }

            override fun onAdClose() {
                // The skip callback runs when the video neither finished nor fired the reward;
                // the reward listener runs for a completed video or a reward signal.
                if (!rewarded&&!videoCompleted) {
                    skipCallback?.back(cAdData.ecpm.toDouble().toInt())
                } else {
                    // hid falls back to an empty string when it is null.
                    rewardListener?.onVideoComplete(cAdData.ecpm.toDouble().toInt(),cAdData.config.adid,com.meltezo.adsdkgroup.a.w().l(),cAdData.config.hid?:"")
                }
                // Stored in the companion, so the close time is shared by every VideoAd and
                // checked by showWithLoading.
                VideoFactory.recordCloseTime(System.currentTimeMillis())
                adClosedCallback?.call()
            }

            override fun onAdShow() {
                showCallback?.call()
            }

            override fun d(current: Long, total: Long) {
            }

            override fun onDownloadFinished() {
            }

            override fun onInstalled() {
            }

            override fun b() {
            }

            override fun onVideoComplete() {
                videoCompleted = true
            }

            override fun c() {
            }

        })
    }

    /**
     * A dialog is built only when useV6Timeout is set; any earlier dialog is dismissed first, so
     * dialog holds at most one.
     */
    fun showLoading(act: Activity) {
        dismissLoading()
        if (useV6Timeout) {
            val dialog = AlertDialog.Builder(act).create()
            try {
                dialog.window?.setBackgroundDrawable(ColorDrawable()) //设置window背景，默认的背景会有Padding值，不能全屏。当然不一定要是透明，你可以设置其他背景，替换默认的背景即可。
                dialog.setCancelable(false)
                dialog.show()
                dialog.setContentView(R.layout.loading_alert)
                // With a message given, it goes to the first TextView found in the dialog's
                // content tree.
                loadingMessage?.let { message ->
                    findTextView(dialog.findViewById(android.R.id.content))?.text = message
                }
                dialog.setCanceledOnTouchOutside(false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Stored even when showing threw, so dismissLoading still tries to close it.
            this.dialog = dialog
        }
    }

    /**
     * Depth-first search: returns the view itself when it is a TextView, otherwise the first match
     * among its children in order, or null when there is none.
     */
    private fun findTextView(view: View?): TextView? {
        if (view is TextView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findTextView(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    /**
     * A dismiss error is printed, and dialog is cleared either way, so a second call does nothing.
     */
    fun dismissLoading() {
        if (dialog != null) {
            try {
                dialog?.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        dialog = null
    }

    fun setShowCallback(showCallback: Action?): VideoAd {
        this.showCallback = showCallback
        return this
    }

    fun setSkipCallback(skipCallback: Callback<Int>?): VideoAd {
        this.skipCallback = skipCallback
        return this
    }

    fun getTimeoutCallback(): Action? {
        return timeoutCallback
    }

    fun setTimeoutCallback(timeoutCallback: Action?): VideoAd {
        this.timeoutCallback = timeoutCallback
        return this
    }

    fun setOnError(errorCallback: Callback<String>?): VideoAd {
        this.errorCallback = errorCallback
        return this
    }

    /**
     * Runs after every close of the shown video, once the skip callback or the listener has run.
     */
    fun setOnAdClosed(adClosedCallback: Action?): VideoAd {
        this.adClosedCallback = adClosedCallback
        return this
    }

    /**
     * Runs instead of a load when the clock reads earlier than the last close of a video, i.e.
     * the device time was turned back.
     */
    fun setOnTimeIllegal(timeIllegalCallback: Action?): VideoAd {
        this.timeIllegalCallback = timeIllegalCallback
        return this
    }

    /**
     * Loads and shows the video. [show] picks adV6Timeout and the loading dialog, which then
     * shows [message]; [onLoading] runs right before the request, as with load.
     */
    fun showWithLoading(show: Boolean, message: String, onLoading: Action?): VideoAd {
        useV6Timeout = show
        loadingMessage = message
        // Example: with lastCloseTime 1,000,000 and a clock reading 999,000, only the time-illegal
        // callback runs and nothing loads. Before any close, lastCloseTime is 0 and never blocks.
        // useV6Timeout and loadingMessage are set even when the load is blocked.
        if (System.currentTimeMillis() < lastCloseTime) {
            LogUtils.log("adtimeout time illegal")
            timeIllegalCallback?.call()
            return this
        }
        return load(onLoading)
    }

    companion object VideoFactory {
        /**
         * Zero until the first close, and held only in memory for the life of the process.
         */
        private var lastCloseTime: Long = 0L

        fun recordCloseTime(time: Long) {
            lastCloseTime = time
        }

        @JvmStatic
        fun showVideoAd(activity: Activity, adPage: String?, position: Int, listener: AdVideoListener?, posId: Int): VideoAd {
            return with(VideoAd()) {
                setActivity(activity)
                this.adPage = adPage
                this.position = position
                this.rewardListener = listener
                this.posId = posId
                return this
            }
        }
    }
}
