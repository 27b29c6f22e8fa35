package com.zentabex.wdskd.ad

import android.os.Looper
import com.android.base.application.AppInfo
import com.android.base.helper.Pref
import com.android.base.net.NetEnv
import com.meltezo.adsdkgroup.a
import com.meltezo.adsdkgroup.h.i
import com.zentabex.wdskd.about_cocos.pager.SplashActivity
import com.zentabex.wdskd.about_cocos.pager.login.LoginActivity
import com.zentabex.wdskd.application.App
import com.zentabex.wdskd.remote.model.VmConf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.atomic.AtomicBoolean

@RunWith(RobolectricTestRunner::class)
class AdManagerTest {

    /** Back to before any start, whatever ran earlier in this JVM: init flag cleared, SDK not started. */
    private fun resetAds() {
        (AdManager::class.java.getDeclaredField("initialized").apply { isAccessible = true }
            .get(null) as AtomicBoolean).set(false)
        sdkUnready()
    }

    /** The SDK as after a start that failed: not started. */
    private fun sdkUnready() {
        // Clears the fields named application and context on the object a.w() returns.
        for (name in listOf("application", "context")) {
            a::class.java.getDeclaredField(name).apply { isAccessible = true }.set(a.w(), null)
        }
    }

    private fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    @Test
    fun initStartsTheSdkOnceWithTheUserPropertyTheLogFlagAndTheTracker() {
        resetAds()
        // Set true beforehand, so the assertFalse after init shows init changed it.
        i.a = true
        Pref.edit().putString("oaid", "OA-1").putBoolean("isShowAdLog", false).apply()
        App.configRemb().setChannel("huawei").setLat(22.5).setLon(114.0).save()
        // The access key "k_42" yields userId=42 in the logged user property.
        App.user().login("k_42", "", "", "", 0L, false)

        AdManager.init()
        // A second call must not start the SDK again: exactly one "init " log is expected.
        AdManager.init()

        assertEquals(1, logs("AdSdk").count { it.startsWith("init ") })
        val property = logs("AdSdk").single { it.startsWith("userProperty=") }
        for (part in listOf("appId=${AppInfo.get().getAppId()}", "oaid=OA-1", "userId=42",
                "channel=huawei", "anonymous=false", "location=[22.5, 114.0]")) {
            assertTrue(property, part in property)
        }
        assertFalse(i.a)
        assertTrue(logs("MetaSec").any { it.startsWith("init ") && "channel=huawei" in it })
        // The tracker's init event is logged only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(logs("MetaSec").any { "event=init" in it && "did=${AdTracker.getDeviceToken()} " in it })

        sdkUnready()
        // With the init flag still set but the SDK unstarted, ensureInitialized must start it
        // again.
        AdManager.ensureInitialized()
        assertTrue(AdManager.isReady())
    }

    @Test
    fun everyScreenButTheSplashStartsAdsExceptOnADeviceWithAdsOff() {
        resetAds()
        // The splash never starts ads; the login screen does.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertFalse(AdManager.isReady())
        Robolectric.buildActivity(LoginActivity::class.java).setup()
        assertTrue(AdManager.isReady() && a.w().x())

        resetAds()
        // With the config flag stored as true, even login leaves ads unstarted.
        App.configRemb().putConfigFlag(true).save()
        Robolectric.buildActivity(LoginActivity::class.java).setup()
        assertFalse(AdManager.isReady())
    }

    /** The three ids as a fresh AdManager fixes them at its first use. */
    private fun idsAtFirstUse(): List<String> {
        val name = AdManager::class.java.name
        val parent = AdManager::class.java.classLoader!!
        val bytes = parent.getResourceAsStream(name.replace('.', '/') + ".class")!!.readBytes()
        // A child loader defines only AdManager itself, so its static setup runs again against the
        // current config and NetEnv. Every other class comes from the parent and shares its state.
        val fresh = object : ClassLoader(parent) {
            override fun loadClass(n: String, resolve: Boolean): Class<*> =
                if (n == name) findLoadedClass(n) ?: defineClass(n, bytes, 0, bytes.size)
                else super.loadClass(n, resolve)
        }.loadClass(name)
        // INSTANCE is the Kotlin object's singleton field on the fresh class.
        val ids = fresh.getMethod("describeAppIds").invoke(fresh.getField("INSTANCE").get(null)) as String
        // Each line reads "label:id"; the id is the part after the first colon.
        return ids.lines().map { it.substringAfter(':') }
    }

    @Test
    fun appIdsAreTheConfigsInProductionAndPlaceholdersElsewhere() {
        VmConf().apply {
            androidAdIds.ttAppId = "5000001"; androidAdIds.gdtAppId = "1100000001"; androidAdIds.ksAppId = "500000001"
        }.remember()
        assertEquals(listOf("5000001", "1100000001", "500000001"), idsAtFirstUse())
        // Outside production the fixed ids are returned whatever the config holds.
        Pref.edit().putString(NetEnv.KEY, "test").apply()
        assertEquals(listOf("YOUR_TT_APP_ID", "YOUR_GDT_APP_ID", "YOUR_KS_APP_ID"), idsAtFirstUse())
    }
}
