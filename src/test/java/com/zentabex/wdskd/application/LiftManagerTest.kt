package com.zentabex.wdskd.application

import android.os.Looper
import android.view.ViewGroup
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import com.zentabex.wdskd.R
import com.zentabex.wdskd.about_cocos.pager.login.LoginActivity
import com.zentabex.wdskd.click.LaunchPrefs
import com.zentabex.wdskd.controller.ad.SplashHotActivity
import com.zentabex.wdskd.remote.model.VmConf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Each test gets a fresh application, so the prefs and config set here do not leak between tests.
 */
@RunWith(RobolectricTestRunner::class)
class LiftManagerTest {

    private val app = shadowOf(RuntimeEnvironment.getApplication())

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun returningAfterHotTimeShowsTheHotSplashWhichReturnsToTheScreen() {
        // Sets up the process lifecycle owner so that the screen going to the background and
        // coming back is reported.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        LaunchPrefs.setFirstLaunch(false)
        // hotTime is in seconds: 2 s lies between the 1.5 s and 3 s absences below.
        VmConf().apply { hotTime = 2 }.remember()
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup()

        // Back after less than hotTime: nothing.
        screen.pause().stop(); idle(1500)
        screen.restart().resume(); idle(0)
        assertNull(app.nextStartedActivity)

        // 3 s away is more than the 2 s hotTime, so returning starts the hot splash.
        screen.pause().stop(); idle(3000)
        screen.restart().resume(); idle(0)
        val hot = app.nextStartedActivity
        assertEquals(SplashHotActivity::class.java.name, hot.component!!.className)

        // Started with the intent that launched it, as the system would.
        val splash = Robolectric.buildActivity(SplashHotActivity::class.java, hot).setup().get()
        assertTrue(splash.findViewById<ViewGroup>(R.id.splash_container)!!.childCount > 0)
        // After 3 s the splash finishes by itself and uncovers the screen underneath.
        idle(3000)
        assertTrue(splash.isFinishing)
    }
}
