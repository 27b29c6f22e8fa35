package com.zentabex.wdskd.about_cocos.pager

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.widget.*
import com.android.base.helper.LogUtils
import com.android.base.helper.Pref
import com.android.base.net.BaseUrls
import com.meltezo.adsdkgroup.h.i
import com.zentabex.wdskd.R
import com.zentabex.wdskd.application.App
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class EasterAggActivityTest {

    @Test
    fun showsIdsCopiesSwitchesLogsAndSwitchesTheEnvironment() {
        // Saved before the page opens so the access key row has a value to show and copy.
        App.user().setAccessKey("tok_10000001").save()
        val page = Robolectric.buildActivity(EasterAggActivity::class.java).setup().get()
        val accessKey = page.findViewById<TextView>(R.id.v_access_key)
        assertEquals("AccessKey：tok_10000001", accessKey.text.toString())
        // No environment is stored yet, so production is the selected one.
        assertTrue(page.findViewById<TextView>(R.id.v_production).isSelected)
        assertTrue(page.findViewById<TextView>(R.id.v_lbs).text.startsWith("受限区"))

        accessKey.performClick()
        val clipboard = page.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("tok_10000001", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())

        page.findViewById<Switch>(R.id.btn_enable_app_log).performClick()
        page.findViewById<Switch>(R.id.btn_enable_ad_log).performClick()
        assertTrue(Pref.getBoolean("isShowAppLog", false) && Pref.getBoolean("isShowAdLog", false))
        // Turning the switches on updates the in-memory flags as well as the stored prefs.
        assertEquals(true, ReflectionHelpers.getStaticField<Boolean>(LogUtils::class.java, "enabled"))
        assertTrue(i.a)

        // Tapping dev leaves the page open, unlike the staging switch below.
        page.findViewById<TextView>(R.id.v_dev).performClick()
        assertFalse(page.isFinishing)

        // Switching to staging stores the environment, signs the user out and restarts from the
        // splash page; base URLs follow at once.
        page.findViewById<TextView>(R.id.v_staging).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("staging", Pref.getString("apiEnv", ""))
        assertTrue(App.isAnonymous())
        assertTrue(page.isFinishing)
        assertEquals(SplashActivity::class.java.name,
            shadowOf(page).nextStartedActivity.component!!.className)
        assertEquals("https://staging-api.service.example/", BaseUrls.primary())
    }
}
