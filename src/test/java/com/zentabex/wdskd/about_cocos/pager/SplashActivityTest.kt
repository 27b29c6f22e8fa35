package com.zentabex.wdskd.about_cocos.pager

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.zentabex.wdskd.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun firstLaunchFromTheLauncherShowsThePrivacyPopup() {
        val context = RuntimeEnvironment.getApplication()
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(SplashActivity::class.java.name, launcher.component!!.className)

        Robolectric.buildActivity(SplashActivity::class.java, Intent(launcher)).setup()
        shadowOf(Looper.getMainLooper()).idle()

        val popup = ShadowDialog.getLatestDialog()!!
        assertTrue(popup.isShowing)
        assertEquals("欢迎使用" + context.getString(R.string.app_name),
            popup.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("不同意", popup.findViewById<TextView>(R.id.tv_disagree).text.toString())
        assertEquals("同意并继续", popup.findViewById<TextView>(R.id.tv_agree).text.toString())
    }
}
