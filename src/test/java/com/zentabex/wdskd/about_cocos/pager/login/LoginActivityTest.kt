package com.zentabex.wdskd.about_cocos.pager.login

import android.content.Intent
import android.os.Looper
import android.view.View
import com.android.base.net.BaseUrls
import com.zentabex.backend.BackendServer
import com.zentabex.wdskd.R
import com.zentabex.wdskd.application.App
import com.zentabex.wdskd.remote.model.VmConf
import org.cocos2dx.javascript.AppActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    private val app = shadowOf(RuntimeEnvironment.getApplication())

    @Before
    fun startBackend() {
        // A fresh server on a free port for each test.
        System.setProperty(BaseUrls.OVERRIDE_PROPERTY, BackendServer.start(0))
    }

    @After
    fun stopBackend() {
        BackendServer.stop()
    }

    /** Taps 登录 on a new login screen and waits for the game to open or the button to come back. */
    private fun signIn(): Intent? {
        // A new screen each call, so the button starts enabled.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val button = login.findViewById<View>(R.id.btn_login)
        button.performClick()
        for (i in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            // Stops once the game starts or the button re-enables after a failure.
            if (app.peekNextStartedActivity() != null || button.isEnabled) break
            Thread.sleep(20)
        }
        // Removes the started intent, so the next call sees only its own.
        return app.nextStartedActivity
    }

    @Test
    fun signingInRegistersOnceFetchesTheConfigAndOpensTheGame() {
        assertNull(App.user().getAccessKey())
        assertEquals(AppActivity::class.java.name, signIn()!!.component!!.className)
        val key = App.user().getAccessKey()
        // The stored key ends with "_" and the user id.
        assertTrue(key!!.endsWith("_" + App.user().getUserId()))
        // A hotTime of 30 shows the config was fetched and stored.
        assertEquals(30, VmConf.get().hotTime)

        // With a key stored the same key is kept: no second registration.
        assertEquals(AppActivity::class.java.name, signIn()!!.component!!.className)
        assertEquals(key, App.user().getAccessKey())

        // A backend error is shown and the screen stays.
        App.logout()
        BackendServer.stop()
        assertNull(signIn())
        assertNotNull(ShadowToast.getTextOfLatestToast())
        assertFalse(App.user().getAccessKey() != null && App.user().getAccessKey()!!.isNotEmpty())
    }
}
