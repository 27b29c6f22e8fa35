/*
 * Wraps another popup component and puts a banner ad into an ad container inside that component's
 * view. createView must run before loadAd, which needs the container. loadAd creates and loads a
 * BannerAd. On success, the provider for the data's render type renders it and a gradient
 * animation starts around it. On error or a dislike, the container is hidden. The stored
 * controller is resumed and destroyed by lifecycle events.
 */
package com.zentabex.wdskd.views.dialogfragment.busView

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.android.base.helper.LogUtils
import com.android.base.helper.ViewUtils
import com.meltezo.adsdkgroup.listener.DislikeListener
import com.meltezo.adsdkgroup.model.CAdData
import com.zentabex.wdskd.R
import com.zentabex.wdskd.ad.AdManager
import com.zentabex.wdskd.ad.display.BannerAd
import com.zentabex.wdskd.f.a.ids.AdPosIds
import com.zentabex.wdskd.background.BackgroundGradientAnimator
import com.zentabex.wdskd.popup.contract.PopupComponent
import com.zentabex.wdskd.popup.contract.PopupSpec

/**
 * Registers itself as a lifecycle observer on construction, so resume() and destroy() follow the
 * host lifecycle from then on.
 */
class PopAdView(component: PopupComponent, private val mLifecycle: Lifecycle) : BasePopView(component),
    LifecycleObserver {

    private var container : ViewGroup? = null
    private var controller  : BannerAd? = null
    /**
     * Gradient animator set in renderAd. It targets either the container or a frame inside it.
     */
    private var renderer : BackgroundGradientAnimator? = null

    init {
        mLifecycle.addObserver(this)
    }

    private fun showAd(context: Activity,container : ViewGroup, view: PopAdView, adData: CAdData<*>) {
        // With no provider for the render type, nothing is rendered, but the dislike listener is
        // still set.
        AdManager.getProvider(adData.renderType)
            ?.setRenderCallback { renderAd(adData, view, container) }
            ?.render(adData, context,container)
        adData.setDislikeListener(object : DislikeListener {
            override fun onSelected(index: Int, reason: String) {
                // Choosing any dislike reason hides the whole container. Cancelling leaves it
                // shown.
                ViewUtils.hide(container)
            }

            override fun onCancel() {
            }
        })
    }

    private fun renderAd(adData: CAdData<*>, view: PopAdView, container : ViewGroup) {
        // For render type 3, the container gets 15px padding and a layout inserted as its first
        // child, and the container itself is the animation target. For other types, the animator
        // targets the fl_ad_container frame inside it.
        if (adData.renderType == 3) {
            view.renderer = BackgroundGradientAnimator()
            container.setPadding(15, 15, 15, 15)
            container.addView(ViewUtils.inflate(R.layout.activity_home_loading, null), 0)
            view.renderer?.setTargetView(container)
        } else {
            val frame = container.findViewById<ViewGroup>(R.id.fl_ad_container)
            view.renderer = BackgroundGradientAnimator()
            view.renderer?.setTargetView(frame)
        }
        view.renderer?.start()
    }

    private fun dismissView(container : ViewGroup, message: String?) {
        ViewUtils.hide(container)
    }

    override fun createView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        spec: PopupSpec?
    ): View? {
        val view: View? = super.createView(inflater, parent, spec)
         container = ViewUtils.findView(view, R.id.ad_container) as ViewGroup?
        LogUtils.log("广告==23", "view是否是空" + (container != null))
        return view

    }

    /**
     * Returning null makes BasePopView skip its own animation and pass enter and exit straight to
     * the wrapped component.
     */
    override fun getInflatedView(): View? {
        return null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        controller?.destroy()
    }

    fun isStarted(): Boolean {
        // True only while the lifecycle state is STARTED or RESUMED.
        return mLifecycle?.run {
            this.currentState
        }?.isAtLeast(Lifecycle.State.STARTED) ?: false
    }

    fun loadAd(context: Activity,adId:String?) {
        LogUtils.log("广告==s", "view是否是空" + (container != null))
        // The banner width is the screen width in dp minus 50. For example, 360 gives 310. The
        // height is 235.
        container?.let { container ->

            controller = BannerAd
                .create(context, adId, 0, container, AdPosIds.bannerPosId, (ViewUtils.px2dp(ViewUtils.getScreenWidth()))-50, 235)
                .setSuccessCallback { adData: CAdData<*> -> showAd(context,container, this, adData) }
                .setErrorCallback { message: String? -> dismissView(container, message) }
                .load(false)

        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        LogUtils.log("广告弹窗=resume")
        // The banner is resumed only when the host is at least started. If loadAd never created a
        // controller, nothing happens.
        isStarted().takeIf { it }?.let {
            controller?.resume()
        }
    }
}
