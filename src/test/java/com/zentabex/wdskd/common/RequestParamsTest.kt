package com.zentabex.wdskd.common

import android.os.Build
import com.android.base.application.AppInfo
import com.android.base.helper.Pref
import com.zentabex.wdskd.application.App
import com.zentabex.wdskd.data.AppConfigRemb
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The parameters and links the app's requests and pages are built from. */
@RunWith(RobolectricTestRunner::class)
class RequestParamsTest {

    /** The device settings as the app stores them (JSON under the class name). */
    private fun stored(json: String) = Pref.edit().putString(AppConfigRemb::class.java.name, json).apply()

    @Test
    fun commonParamsLeaveNullsOutAndWriteIntsAsStrings() {
        stored("""{"channel":"huawei","deviceId":"dev-1","lat":1.5,"lon":2.0}""")
        // With no access key the null value is left out rather than sent.
        val guest = RequestParams.obtain()!!.putCommonParams().params
        assertFalse(guest.containsKey("accessKey"))
        App.user().setAccessKey("key_7").save()
        val p = RequestParams().putCommonParams().params
        // gps joins lat and lon as "lat,lon". Ints and flags come out as strings: version code 100
        // becomes "100", true flags become "1".
        val expected = mapOf("deviceId" to "dev-1", "brand" to Build.MANUFACTURER, "os" to "android",
            "channel" to "huawei", "currentChannel" to "huawei", "accessKey" to "key_7", "gps" to "1.5,2.0",
            "osVersion" to Build.VERSION.RELEASE, "pkg" to "com.zentabex.wdskd", "appVersion" to "1.0.0",
            "immersion" to "1", "appId" to "${AppInfo.get().appId()}", "pkgId" to "${AppInfo.get().pkgId()}",
            "isAnonymous" to "0", "isNewUser" to "0", "isPassAndMarket" to "1", "musicIsOpen" to "1",
            "soundIsOpen" to "1", "bulletScreenIsOpen" to "1", "isPass" to "1", "VERSION_CODE" to "100", "bs" to "default")
        // The key is the assertion message, so a failure names the parameter.
        for ((key, value) in expected) assertEquals(key, value, p[key])
        assertTrue(p.values.all { it is String })
    }

    @Test
    fun pagesFollowTheStoreChannel() {
        val short = AppInfo.strategy().appShortEngName()
        // The web pages take a suffix from the store channel: "oppo_1" gives "_oppo", and an empty
        // channel gives none. Only xiaomi has its own asset pages.
        for ((channel, page) in listOf("oppo_1" to "_oppo", "xiaomi" to "_xiaomi", "" to "")) {
            App.configRemb().setChannel(channel).save()
            assertEquals("https://pages.docs.example/${short}${page}_agreement.html", LinkUrls.agreementUrl)
            assertEquals("https://pages.docs.example/${short}${page}_privacy.html", LinkUrls.privacyUrl)
            val asset = if (page == "_xiaomi") "_xiaomi" else ""
            assertEquals("file:android_asset/agreement$asset.html", LinkUrls.agreementAssetUrl)
            assertEquals("file:android_asset/privacy$asset.html", LinkUrls.privacyAssetUrl)
        }
        assertEquals("http://support.chat.example/chat.html?groupid=${AppInfo.strategy().groupId}" +
            "&productName=${AppInfo.strategy().productName}&userId=${App.userId()}&appVersion=1.0.0", LinkUrls.chatUrl)
    }
}
