package com.zentabex.wdskd.ad.provider

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.android.base.common.Callback
import com.android.base.helper.ViewUtils
import com.meltezo.adsdkgroup.model.CAdData

/**
 * Puts a loaded ad on screen inside a container. AdManager.getProvider picks the provider from
 * the ad's render type; the render callback runs once the ad's view is in place.
 */
abstract class AdProvider {

    protected var renderCallback: Callback? = null

    fun setRenderCallback(renderCallback: Callback?): AdProvider {
        this.renderCallback = renderCallback
        return this
    }

    /**
     * Shows the ad inside [container]. An ad that has no view (or was already destroyed) hides the
     * container and the render callback does not run.
     */
    abstract fun render(adData: CAdData<*>, activity: Activity, container: ViewGroup)

    /**
     * Moves the ad's view into [target], out of any other parent, shows [container] and runs the
     * render callback. Returns false, with the container hidden, when the ad has no view.
     */
    protected fun place(adData: CAdData<*>, target: ViewGroup, container: ViewGroup): Boolean {
        val adView = adData.adEntity as? View
        if (adView == null) {
            ViewUtils.hide(container)
            return false
        }
        if (adView.parent !== target) {
            (adView.parent as? ViewGroup)?.removeView(adView)
            target.addView(adView)
        }
        ViewUtils.show(container)
        renderCallback?.call()
        return true
    }
}
