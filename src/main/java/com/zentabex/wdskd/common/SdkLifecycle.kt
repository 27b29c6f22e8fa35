package com.zentabex.wdskd.common

import org.greenrobot.eventbus.EventBus

/**
 * App-wide events over EventBus: screens register while they live, and network errors are posted
 * as plain strings ("http_time_out" for a failed request, "OTHER_DEVICE_LOGIN" for a login taken
 * over by another device).
 */
object SdkLifecycle {

    /** Registers the subscriber (its @Subscribe methods); a second call is ignored. */
    @JvmStatic
    fun onCreate(subscriber: Any) {
        val bus = EventBus.getDefault()
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber)
        }
    }

    @JvmStatic
    fun onDestroy(subscriber: Any) {
        EventBus.getDefault().unregister(subscriber)
    }

    /** A request failed for a network reason. */
    @JvmStatic
    fun onRequestError() {
        postEvent("http_time_out")
    }

    @JvmStatic
    fun postEvent(event: String) {
        EventBus.getDefault().post(event)
    }
}
