package com.zentabex.wdskd.about_cocos.pager

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.FrameLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.zentabex.wdskd.R
import com.zentabex.wdskd.about_cocos.pager.login.LoginActivity
import com.zentabex.wdskd.click.LaunchPrefs
import com.zentabex.wdskd.notification.MainNotificationServices
import com.zentabex.wdskd.support_tech.browser.BrowserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    private val context = RuntimeEnvironment.getApplication()
    private val app = shadowOf(context)

    private fun launch(): SplashActivity {
        // Uses the manifest's launcher intent, so the splash starts exactly as from the home
        // screen.
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(SplashActivity::class.java.name, launcher.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(launcher)).setup().get()
        // Runs what onCreate posted, including the privacy popup.
        shadowOf(Looper.getMainLooper()).idle()
        return splash
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun firstLaunchFromTheLauncherShowsThePrivacyPopup() {
        launch()

        val popup = ShadowDialog.getLatestDialog()!!
        assertTrue(popup.isShowing)
        assertEquals("欢迎使用" + context.getString(R.string.app_name),
            popup.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("不同意", popup.findViewById<TextView>(R.id.tv_disagree).text.toString())
        assertEquals("同意并继续", popup.findViewById<TextView>(R.id.tv_agree).text.toString())

        val message = popup.findViewById<TextView>(R.id.tv_message)
        val text = message.text as Spanned
        // Each link must open the browser with a url ending "_<page>.html" and the matching asset
        // path.
        for ((link, page) in listOf("《用户协议》" to "agreement", "《隐私政策》" to "privacy")) {
            val at = text.indexOf(link)
            // single() fails if a link carries no span or several.
            text.getSpans(at, at + link.length, ClickableSpan::class.java).single().onClick(message)
            // nextStartedActivity removes the intent it returns, so each round reads its own
            // start.
            val browser = app.nextStartedActivity
            assertEquals(BrowserActivity::class.java.name, browser.component!!.className)
            assertTrue(browser.getStringExtra("url")!!.endsWith("_$page.html"))
            assertEquals("file:android_asset/$page.html", browser.getStringExtra("assetUrl"))
        }
    }

    @Test
    fun declineClosesTheSplash() {
        val splash = launch()
        // Declining finishes the splash and leaves the first-launch flag set, so the popup shows
        // again next launch.
        ShadowDialog.getLatestDialog()!!.findViewById<TextView>(R.id.tv_disagree).performClick()
        idle(0)
        assertTrue(splash.isFinishing)
        assertTrue(LaunchPrefs.isFirstLaunch())
    }

    @Test
    fun agreeingOpensLoginAfter800msAndPostsTheNotification() {
        val splash = launch()
        ShadowDialog.getLatestDialog()!!.findViewById<TextView>(R.id.tv_agree).performClick()
        // The flag clears at once on agreeing, before the delayed navigation.
        assertFalse(LaunchPrefs.isFirstLaunch())

        // Nothing starts at 799 ms and login starts at the 800th: the delay is exactly 800 ms.
        idle(799)
        assertNull(app.peekNextStartedActivity())
        idle(1)
        assertEquals(LoginActivity::class.java.name, app.nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)

        val started = app.nextStartedService
        assertEquals(MainNotificationServices::class.java.name, started.component!!.className)
        // Robolectric only records the start request. Building the service runs its
        // onStartCommand.
        Robolectric.buildService(MainNotificationServices::class.java, started).create().startCommand(0, 1)
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Up to 200 rounds of 20 ms, since the notification may be posted from another thread.
        for (i in 0 until 200) {
            if (shadowOf(manager).allNotifications.isNotEmpty()) break
            idle(0); Thread.sleep(20)
        }
        // contentView is a RemoteViews; applying it inflates a real view whose texts can be read.
        val view = shadowOf(manager).allNotifications.single().contentView.apply(context, FrameLayout(context))
        assertEquals(context.getString(R.string.app_name), view.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(context.getString(R.string.notification_sub_title),
            view.findViewById<TextView>(R.id.content).text.toString())
    }

    @Test
    fun laterLaunchGoesToLoginWithoutThePopup() {
        // Set before launch, so the splash takes the later-launch path.
        LaunchPrefs.setFirstLaunch(false)
        launch()
        assertNull(ShadowDialog.getLatestDialog())
        idle(800)
        assertEquals(LoginActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }

    @Test
    fun backTwiceWithinASecondExits() {
        // A first launch waits on the privacy popup, so no navigation closes the splash meanwhile.
        val splash = launch()
        splash.onBackPressed()
        assertEquals("再按一次返回退出应用", ShadowToast.getTextOfLatestToast())
        // Advances both the looper clock and the wall clock past 1 s, so the first press has
        // expired whichever clock the splash reads.
        idle(1100); Thread.sleep(1100)
        ShadowToast.reset()
        splash.onBackPressed()
        assertEquals("再按一次返回退出应用", ShadowToast.getTextOfLatestToast())
        // The expired press only shows the toast again; a further press within the window exits.
        assertFalse(splash.isFinishing)
        splash.onBackPressed()
        assertTrue(splash.isFinishing)
    }
}
