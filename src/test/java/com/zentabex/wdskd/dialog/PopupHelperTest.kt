package com.zentabex.wdskd.dialog

import android.app.Dialog
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.*
import android.widget.*
import com.android.base.common.Callback
import com.android.base.helper.Pref
import com.android.base.net.BaseUrls
import com.zentabex.backend.BackendServer
import com.zentabex.wdskd.R
import com.zentabex.wdskd.about_cocos.pager.AboutActivity
import com.zentabex.wdskd.about_cocos.pager.SplashActivity
import com.zentabex.wdskd.application.App
import com.zentabex.wdskd.net.api.BaseObserver
import com.zentabex.wdskd.remote.api.UserApi
import com.zentabex.wdskd.remote.model.VmVersion
import com.zentabex.wdskd.views.view.ShapeProgressBar
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class PopupHelperTest {

    /**
     * Raises the served versionCode from 100 to 101; the upgrade test waits for needsUpdate() to
     * turn true against this backend.
     */
    private val settings = File.createTempFile("backend", ".json").apply {
        writeText(File(BackendServer.DEFAULT_SETTINGS).readText().replace("\"versionCode\": 100", "\"versionCode\": 101"))
    }
    /**
     * Port 0 lets the system pick a free port. Fields initialise in order, so the URL override is
     * set before the activity on the next line is built.
     */
    private val base = BackendServer.start(0, settings.path).also { System.setProperty(BaseUrls.OVERRIDE_PROPERTY, it) }
    private val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
    private val calls = mutableListOf<String>()

    @After
    fun stop() {
        // Clearing the override afterwards keeps later tests from reaching a server that is no
        // longer running.
        BackendServer.stop()
        System.clearProperty(BaseUrls.OVERRIDE_PROPERTY)
        settings.delete()
    }

    /**
     * Runs every task queued on the paused main looper, so posted show and dismiss work has
     * finished before assertions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun show(open: () -> Unit): Dialog {
        open()
        idle()
        return ShadowDialog.getLatestDialog()
    }

    private fun tap(dialog: Dialog, id: Int) = dialog.apply { findViewById<View>(id).performClick(); idle() }

    /** Waits for the real network and the main looper until the condition holds. */
    private fun waitFor(condition: () -> Boolean) {
        // Five-second limit. Each pass also sleeps 20 ms so the network threads can deliver.
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        // Checked once more so a timeout fails here rather than letting the test continue.
        assertTrue(condition())
    }

    /** Registers a device on the backend and returns its access key. */
    private fun register(device: String): String {
        val http = URL(base + "user/register").openConnection() as HttpURLConnection
        http.doOutput = true
        http.outputStream.use { it.write("deviceId=$device".toByteArray()) }
        // The !! fails the test outright when the response carries no accessKey.
        return Regex("\"accessKey\":\"([^\"]+)\"").find(http.inputStream.reader().readText())!!.groupValues[1]
    }

    @Test
    fun firstLaunchLinksCallBackAgreeDismissesAndDeclineClosesTheScreen() {
        val listener = object : PopupHelper.PopupCallbacks {
            override fun onPrivacyClick() { calls += "privacy" }
            override fun onUserAgreementClick() { calls += "agreement" }
        }
        val popup = show { PopupHelper.showFirstLaunchPopup(activity, listener, Callback { calls += "ok" }) }
        val message = popup.findViewById<TextView>(R.id.tv_message)
        (message.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }.forEach { it.onClick(message) }
        assertFalse(tap(popup, R.id.tv_agree).isShowing)
        assertEquals(listOf("agreement", "privacy", "ok"), calls)
        // A fresh popup is needed because the first one is already dismissed; declining must
        // finish the host activity.
        tap(show { PopupHelper.showFirstLaunchPopup(activity, listener, Callback {}) }, R.id.tv_disagree)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun logoutConfirmExpiredSimpleAndPrivacyPopupsRunTheirActions() {
        for (id in intArrayOf(R.id.tv_cancel, R.id.iv_close)) {
            assertFalse(tap(show { PopupHelper.showLogoutPopup(activity) }, id).isShowing)
        }
        for (id in intArrayOf(R.id.tv_cancel, R.id.tv_close, R.id.tv_ok)) {
            assertFalse(tap(show { PopupHelper.showConfirmPopup(activity, Callback { calls += "confirm" }) }, id).isShowing)
        }
        var expired: Dialog? = null
        // Declared first so the callback can read the dialog; "expired:false" proves the callback
        // runs after dismissal.
        expired = show { PopupHelper.showExpiredLoginPopup(activity, Callback { calls += "expired:" + expired!!.isShowing }) }
        assertEquals("登录已过期，请重新登录！", expired.findViewById<TextView>(R.id.tv_message).text.toString())
        tap(expired, R.id.tv_confirm)
        for (id in intArrayOf(R.id.tv_cancel, R.id.tv_ok)) {
            assertFalse(tap(show { PopupHelper.showSimpleConfirm(activity, Callback { calls += "simple" }) }, id).isShowing)
            assertFalse(tap(show {
                PopupHelper.showPrivacyPopup(activity, { calls += "privacy ok" }, { calls += "privacy no"; 0 }, {}, {})
            }, id).isShowing)
        }
        // Confirm fires only for tv_ok of its three buttons. In each later pass the simple popup
        // precedes the privacy one, and the privacy popup's cancel still reports "privacy no".
        assertEquals(listOf("confirm", "expired:false", "privacy no", "simple", "privacy ok"), calls)

        // Signs a user in so logout has something to clear; confirming must leave the app
        // anonymous and open SplashActivity.
        App.user().setAccessKey("tok_10000001").save()
        assertFalse(tap(show { PopupHelper.showLogoutPopup(activity) }, R.id.tv_ok).isShowing)
        assertTrue(App.isAnonymous())
        assertEquals(SplashActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun inviteCodeFindsTheInviterAndBindsOnTheBackend() {
        // The invite code is the part of the access key after "_", e.g. "tok_10000001" gives
        // "10000001".
        val inviter = register("inviter-device").substringAfter("_")
        App.user().setAccessKey(register("invitee-device")).save()
        val first = show { PopupHelper.showInviteCodePopup(activity, Callback { calls += "bound" }) }
        val submit = first.findViewById<View>(R.id.btn_submit)
        // Submit stays disabled while the input is empty.
        assertFalse(submit.isEnabled)
        first.findViewById<EditText>(R.id.tv_input).setText(inviter)
        submit.performClick()
        // The lookup is asynchronous; the bind dialog counts as shown once it replaces the first
        // popup as the latest dialog.
        waitFor { ShadowDialog.getLatestDialog() !== first }
        val bind = ShadowDialog.getLatestDialog()
        assertEquals("用户$inviter", bind.findViewById<TextView>(R.id.tv_name).text.toString())
        bind.findViewById<View>(R.id.tv_ok).performClick()
        waitFor { calls == listOf("bound") }
        assertEquals("绑定邀请人成功~", ShadowToast.getTextOfLatestToast())
        assertEquals(3000, Pref.getInt("invite_amount"))
        assertFalse(first.isShowing || bind.isShowing)

        val again = show { PopupHelper.showInviteCodePopup(activity, Callback { calls += "wrong" }) }
        again.findViewById<EditText>(R.id.tv_input).setText("99999999")
        again.findViewById<View>(R.id.btn_submit).performClick()
        // An unknown code only toasts; the callback must not run.
        waitFor { ShadowToast.getTextOfLatestToast() == "请输入有效的邀请码~" }
        assertEquals(listOf("bound"), calls)
    }

    @Test
    fun upgradePopupsShowTheBackendVersionAndDownloadIntoTheInstaller() {
        App.user().setAccessKey(register("upgrade-device")).save()
        var latest: VmVersion? = null
        UserApi.checkVersion().subscribe(object : BaseObserver<VmVersion?>(null) {
            override fun onSuccess(vm: VmVersion?) { latest = vm }
        })
        // latest is set from a background response, so the looper and network are polled.
        waitFor { latest?.needsUpdate() == true }
        for (id in intArrayOf(R.id.tv_cancel, R.id.tv_close)) {
            val popup = show { latest!!.showSuggestedUpdate(activity) }
            assertEquals("1.0.0", popup.findViewById<TextView>(R.id.version_tv).text.toString())
            assertTrue(popup.findViewById<TextView>(R.id.tvContent).text.startsWith("1. 修复已知问题"))
            assertFalse(tap(popup, id).isShowing)
        }
        val popup = show { latest!!.showSuggestedUpdate(activity) }
        val ok = popup.findViewById<TextView>(R.id.tv_ok).apply { performClick() }
        // While downloading, the OK label changes and close no longer dismisses the popup.
        assertEquals("正在更新", ok.text.toString())
        assertTrue(tap(popup, R.id.tv_close).isShowing)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var install: android.content.Intent? = null
        // nextStartedActivity consumes the intent it returns, so the first one found is kept.
        waitFor { install = install ?: app.nextStartedActivity; install != null }
        assertEquals("application/vnd.android.package-archive", install!!.type)
        // The bar's progress is read by reflection and must reach 100 once the installer starts.
        assertEquals(100, ReflectionHelpers.getField<Int>(popup.findViewById<ShapeProgressBar>(R.id.progress), "progress"))

        val forced = show { latest!!.showForcedUpdate(activity) }
        assertEquals(View.GONE, forced.findViewById<View>(R.id.tv_close).visibility)
        assertEquals(View.INVISIBLE, forced.findViewById<View>(R.id.tv_cancel).visibility)
    }

    @Test
    fun initialPopupSitsJustBelowItsAnchor() {
        val anchor = activity.findViewById<View>(R.id.tv_version_name)
        val popup = show { PopupHelper.showInitialPopup(activity, anchor) }
        // The positioned content is the first child of pop_container's first child.
        val content = (popup.findViewById<ViewGroup>(R.id.pop_container).getChildAt(0) as ViewGroup).getChildAt(0)
        val location = IntArray(2).also { anchor.getLocationInWindow(it) }
        // A non-zero anchor top keeps the margin check from passing trivially at 0.
        assertTrue(location[1] > 0)
        // topMargin equals the anchor's top plus its height, e.g. top 200 and height 40 give 240.
        assertEquals(location[1] + anchor.height, (content.layoutParams as ViewGroup.MarginLayoutParams).topMargin)
    }
}
