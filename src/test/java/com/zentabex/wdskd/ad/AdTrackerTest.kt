package com.zentabex.wdskd.ad

import android.os.Looper
import com.android.base.net.BaseUrls
import com.zentabex.backend.BackendServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.ByteArrayOutputStream
import java.io.PrintStream

@RunWith(RobolectricTestRunner::class)
class AdTrackerTest {

    private val err = System.err
    private val backendLog = ByteArrayOutputStream()

    @After
    fun stopBackend() {
        BackendServer.stop()
        // Cleared so later tests do not reach a stopped server.
        System.clearProperty(BaseUrls.OVERRIDE_PROPERTY)
        System.setErr(err)
    }

    @Test
    fun registrationReportsInitLocallyAndCountedEventsReachTheBackend() {
        System.setProperty(BaseUrls.OVERRIDE_PROPERTY, BackendServer.start(0))
        // The server's request log goes to stderr. autoflush makes each line readable at once.
        System.setErr(PrintStream(backendLog, true))

        AdTracker.init(RuntimeEnvironment.getApplication())
        shadowOf(Looper.getMainLooper()).idle()
        val did = AdTracker.getDeviceToken()
        assertTrue(did.isNotEmpty())
        assertTrue(ShadowLog.getLogsForTag("MetaSec").any { "event=init did=$did iid=" in it.msg })

        AdTracker.reportEvent("video", 2)
        // Up to roughly 5 s for the request line to appear.
        for (n in 0 until 250) {
            if ("/sf/rk/cs" in backendLog.toString()) break
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        // Only the counted event was sent: the registration's "init" stayed local.
        val report = backendLog.toString().lines().single { "/sf/rk/cs" in it }
        // The count 2 given to reportEvent arrives as dtype "2".
        assertTrue(report, "\"did\":\"$did\"" in report && "\"dtype\":\"2\"" in report)
    }
}
