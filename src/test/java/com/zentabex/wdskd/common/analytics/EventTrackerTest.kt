package com.zentabex.wdskd.common.analytics

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener
import com.zentabex.wdskd.application.App
import com.zentabex.wdskd.click.LaunchPrefs
import com.zentabex.wdskd.data.SdkInitializer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class EventTrackerTest {

    private val sent = LinkedBlockingQueue<JSONObject>()

    /**
     * poll returns null after 10 seconds without an event, so the !! fails the test there instead
     * of letting it hang.
     */
    private fun next(): JSONObject = sent.poll(10, TimeUnit.SECONDS)!!

    @Test
    fun clickReachesTheSdkWithItsOwnAndTheCommonPropertiesAndTheArea() {
        LaunchPrefs.setFirstLaunch(false)
        SdkInitializer.initSensors()
        // The listener is added after the SDK is set up, so every event tracked below reaches the
        // queue, in the order tracked.
        SensorsDataAPI.sharedInstance().addEventListener(object : SAEventListener {
            override fun trackEvent(event: JSONObject) { sent.add(event) }
            override fun login() {}
            override fun logout() {}
            override fun identify() {}
            override fun resetAnonymousId() {}
        })

        EventTracker.trackClick("首页", "开始")
        val click = next()
        assertEquals("AppClick", click.getString("event"))
        val properties = click.getJSONObject("properties")
        assertEquals("首页", properties.getString("element_page"))
        assertEquals("开始", properties.getString("element_name"))
        // Before any login the event is marked anonymous.
        assertEquals(1, properties.getInt("is_anonymity"))
        // Area: 2 without a location, else 1 in a restricted area and 0 outside.
        assertEquals(2, properties.getInt("area"))
        // Once this location is saved, the area becomes 1, so these coordinates count as a
        // restricted area.
        App.configRemb().setLat(22.5).setLon(114.0).save()
        EventTracker.trackPageView("我的")
        assertEquals(1, next().getJSONObject("properties").getInt("area"))
        // The location stays the same, yet after login the area is 0, so the area depends on the
        // login as well as on the location.
        App.user().login("k_1", "", "", "", 0L, false)
        EventTracker.trackStatus("通知开启状态", "开")
        assertEquals(0, next().getJSONObject("properties").getInt("area"))
    }
}
