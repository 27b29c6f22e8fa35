package com.zentabex.wdskd.ad.provider

import android.app.Activity
import android.view.ViewGroup
import com.meltezo.adsdkgroup.model.CAdData
import com.zentabex.wdskd.R

/**
 * Renders every render type but the template one: the ad's view goes into the container's
 * fl_ad_container frame, or into the container itself when it has no such frame.
 */
class DefaultAdProvider : AdProvider() {

    override fun render(adData: CAdData<*>, activity: Activity, container: ViewGroup) {
        val frame = container.findViewById<ViewGroup>(R.id.fl_ad_container) ?: container
        place(adData, frame, container)
    }
}
