package com.zentabex.wdskd.ad.provider

import android.app.Activity
import android.view.ViewGroup
import com.meltezo.adsdkgroup.model.CAdData

/**
 * Renders template ads (render type 3): the SDK has already drawn the ad into the request's
 * parent view, so the ad's view is kept directly in the container.
 */
class AltAdProvider : AdProvider() {

    override fun render(adData: CAdData<*>, activity: Activity, container: ViewGroup) {
        place(adData, container, container)
    }
}
