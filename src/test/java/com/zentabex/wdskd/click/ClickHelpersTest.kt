package com.zentabex.wdskd.click

import android.app.Activity
import android.app.ActivityManager
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.os.Process
import com.zentabex.wdskd.remote.model.VmConf
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ClickHelpersTest {

    private val app = RuntimeEnvironment.getApplication()

    /** Lets real time pass for the Rx timers while running the main looper. */
    private fun pass(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // The sleep gives the Rx timer threads real time to post their results, which the next
            // idle() then runs.
            Thread.sleep(20)
        }
    }

    @Test
    fun debouncerIgnoresASecondClickWithinASecond() {
        var clicks = 0
        val debouncer = ClickDebouncer()
        val click = object : ClickDebouncer.OnClickCallback { override fun onClick() { clicks++ } }
        debouncer.debounceClick(click)
        // The second click arrives within the one-second window and is dropped.
        debouncer.debounceClick(click)
        assertEquals(1, clicks)
        // 1300 ms clears the one-second window with some margin.
        pass(1300)
        debouncer.debounceClick(click)
        assertEquals(2, clicks)
    }

    @Test
    fun countdownCountsEachSecondAndCompletes() {
        val seen = mutableListOf<String>()
        val listener = object : CountdownTimer.CountdownListener<Long> {
            override fun onNext(t: Long) { seen += "$t" }
            override fun onError() { seen += "error" }
            override fun onComplete() { seen += "done" }
        }
        // A count of 0 emits nothing, not even onComplete. Only the second timer fills seen.
        CountdownTimer.create().startCountdown(0, listener)
        CountdownTimer.create().startCountdown(2, listener)
        // A count of 2 ticks 2, 1, 0 over about 2 s. 2400 ms leaves room for the completion.
        pass(2400)
        assertEquals(listOf("2", "1", "0", "done"), seen)
    }

    @Test
    fun urlOpenerCopiesTheQqGroupOrOpensTheUrl() {
        VmConf().apply { qq = "123456789" }.remember()
        // An empty URL copies the configured QQ number to the clipboard and reports false.
        assertFalse(UrlOpener.openUrl(app, ""))
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("123456789", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // With activity checking on, nothing resolves the URL, so the start fails and openUrl
        // returns false.
        shadowOf(app).checkActivities(true)
        assertFalse(UrlOpener.openUrl(app, "https://chat.example/x"))
        shadowOf(app).checkActivities(false)
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        // From an activity the URL is started as a view intent and openUrl returns true.
        assertTrue(UrlOpener.openUrl(activity, "https://chat.example/x"))
        assertEquals("https://chat.example/x", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun userAgentIsTheWebViewsInTheMainProcessOnly() {
        val manager = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val process = ActivityManager.RunningAppProcessInfo().apply { pid = Process.myPid() }
        // A process named with a ":remote" suffix is not the main process, so the user agent is
        // empty.
        process.processName = app.packageName + ":remote"
        shadowOf(manager).setProcesses(listOf(process))
        assertEquals("", UserAgentHelper.getUserAgent())
        process.processName = app.packageName
        shadowOf(manager).setProcesses(listOf(process))
        // In the main process the user agent is the WebView's default one.
        assertEquals(android.webkit.WebView(app).settings.userAgentString, UserAgentHelper.getUserAgent())
        assertTrue(UserAgentHelper.getUserAgent()!!.isNotEmpty())
    }

    @Test
    fun activityStackFinishesWhatItHolds() {
        val kept = Robolectric.buildActivity(Activity::class.java).create().get()
        val removed = Robolectric.buildActivity(Activity::class.java).create().get()
        ActivityStack.instance.push(kept)
        ActivityStack.instance.push(removed)
        // A removed activity is no longer held, so finishAllActivities leaves it running.
        ActivityStack.instance.remove(removed)
        ActivityStack.finishAllActivities()
        assertTrue(kept.isFinishing)
        assertFalse(removed.isFinishing)
    }
}
