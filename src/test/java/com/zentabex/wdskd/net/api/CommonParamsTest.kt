package com.zentabex.wdskd.net.api

import com.android.base.helper.Pref
import com.zentabex.wdskd.application.App
import com.zentabex.wdskd.data.AppConfigRemb
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommonParamsTest {

    /**
     * The config is stored under its class name, the key the app reads it back from.
     */
    private fun stored(json: String) = Pref.edit().putString(AppConfigRemb::class.java.name, json).apply()

    @Test
    fun someKeysAreFilledOnceOthersOnEveryCall() {
        stored("""{"oldChannel":"c1","deviceId":"d1","mac":"m1","blackBox":"bb"}""")
        val first = CommonParams.copyCommonParams()
        // clientVersion 100 is the version the server's update check compares against.
        assertEquals(listOf("d1", "c1", 100, "android"), listOf("deviceId", "channel", "clientVersion", "os").map { first[it] })
        assertFalse(first.containsKey("oaid"))

        stored("""{"oldChannel":"c2","deviceId":"d2","mac":"m2","blackBox":"bb","lat":3.0}""")
        Pref.edit().putString("oaid", "o1").apply()
        App.user().setAccessKey("k_1").save()
        val next = CommonParams.buildCommonParams()
        // mac keeps its first value "m1" while deviceId and channel follow the store. gps is
        // "lat,lng" and takes 0.0 for the missing lng.
        assertEquals(listOf("d2", "c2", first["mac"], "o1", "3.0,0.0", "k_1"), listOf("deviceId", "channel", "mac", "oaid", "gps", "accessKey").map { next[it] })
        assertNotEquals(next, first)

        val device = CommonParams.buildDeviceParams()
        assertEquals(listOf("d2", "o1", "m2"), listOf("imei", "oaid", "mac").map { device[it] })
        assertEquals("bb", CommonParams.buildBlackBoxParams()["blackBox"])
        // blackBox and imei appear only in their own maps.
        assertFalse(next.containsKey("blackBox") || next.containsKey("imei"))

        App.logout()
        assertFalse(CommonParams.buildCommonParams().containsKey("accessKey"))
    }
}
