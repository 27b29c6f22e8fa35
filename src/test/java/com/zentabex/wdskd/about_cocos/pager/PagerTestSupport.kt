package com.zentabex.wdskd.about_cocos.pager

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.android.base.net.BaseUrls
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zentabex.backend.BackendServer
import com.zentabex.wdskd.application.App
import com.zentabex.wdskd.remote.api.UserApi
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** What the personal centre and About tests share. */
object PagerTestSupport {

    /** The backend stand-in on a free port, on a copy of its settings that a test may change. */
    class Backend {
        /**
         * The file starts empty; it receives the default settings before the server reads it.
         */
        private val settings: File = File.createTempFile("backend", ".json")
        private val json: JsonObject =
            JsonParser.parseString(File(BackendServer.DEFAULT_SETTINGS).readText()).asJsonObject

        init {
            // Writes the defaults into the file before the server starts on it.
            edit { }
            // Port 0 lets the server pick a free port. The value start returns becomes the
            // override property that BaseUrls reads.
            System.setProperty(BaseUrls.OVERRIDE_PROPERTY, BackendServer.start(0, settings.path))
        }

        /** Changes the settings; the server reads them again on its next request. */
        fun edit(change: JsonObject.() -> Unit) {
            json.change()
            // The modification time moves 2 s past the previous stamp, so every edit shows as
            // newer even if two writes land in the same clock tick.
            val stamp = settings.lastModified()
            settings.writeText(json.toString())
            settings.setLastModified(stamp + 2000)
        }

        fun stop() {
            BackendServer.stop()
            settings.delete()
        }
    }

    /** Runs the main looper, letting the io threads answer, until [done] holds (at most ~5 s). */
    fun idleUntil(done: () -> Boolean) {
        // 250 rounds of up to 20 ms sleep give roughly 5 s.
        for (i in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            // The sleep lets io threads deliver results. Idling the main looper alone would only
            // run what is already queued.
            Thread.sleep(20)
        }
        // One last check, so a condition met during the final sleep still passes.
        assertTrue("timed out", done())
    }

    /** Registers this device with the backend and stores the key, as the login screen does. */
    fun signIn() {
        var key: String? = null
        // register answers asynchronously, so the key is only set once the looper and io threads
        // have run.
        UserApi.register().subscribe { key = it.accessKey }
        idleUntil { key != null }
        // idleUntil fails the test before this point if no key arrived.
        App.user().setAccessKey(key!!).save()
    }

    /** The latest dialog while it shows (a popup of PopupHelper), else null. */
    fun shownDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** Clicks the view and runs what the click posted. */
    fun Activity.tap(id: Int) {
        findViewById<View>(id).performClick()
        // Runs work the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The class name of the next activity the app started, or null. */
    fun Activity.next(): String? = shadowOf(this).nextStartedActivity?.component?.className
}
