package com.zentabex.wdskd.about_cocos.pager

import android.content.ClipboardManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Switch
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.base.helper.Pref
import com.android.base.helper.download.DownloadConfig
import com.android.base.net.BaseUrls
import com.google.gson.Gson
import com.zentabex.wdskd.R
import com.zentabex.wdskd.about_cocos.pager.PagerTestSupport.idleUntil
import com.zentabex.wdskd.about_cocos.pager.PagerTestSupport.next
import com.zentabex.wdskd.about_cocos.pager.PagerTestSupport.shownDialog
import com.zentabex.wdskd.about_cocos.pager.PagerTestSupport.signIn
import com.zentabex.wdskd.about_cocos.pager.PagerTestSupport.tap
import com.zentabex.wdskd.about_cocos.pager.PagerTestSupport.text
import com.zentabex.wdskd.about_cocos.pager.login.LoginActivity
import com.zentabex.wdskd.application.App
import com.zentabex.wdskd.application.User
import com.zentabex.wdskd.common.LinkUrls
import com.zentabex.wdskd.remote.model.VmConf
import com.zentabex.wdskd.support_tech.browser.BrowserActivity
import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge.evaluatedScripts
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
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast
import org.robolectric.shadows.ShadowToast.showedToast
import org.robolectric.shadows.ShadowToast.shownToastCount
import org.robolectric.util.ReflectionHelpers
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MineActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var backend: PagerTestSupport.Backend

    /**
     * A fresh backend per test, plus a default config with no help URL and no company name.
     */
    @Before
    fun setUp() {
        backend = PagerTestSupport.Backend()
        VmConf().remember()
    }

    /**
     * Stopped after each test so the next one starts with its own backend.
     */
    @After
    fun tearDown() = backend.stop()

    /** Opens the personal centre from the game screen, as the game layer does. */
    private fun open(level: Int = 0, showProgress: Int = 0): MineActivity {
        val game = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        // With showProgress 0 the short start is used; otherwise level and showProgress go along
        // with three zeros.
        if (showProgress == 0) MineActivity.start(game) else MineActivity.start(game, level, showProgress, 0, 0, 0)
        // Replays the intent the game screen actually sent, so the page sees the extras start()
        // put in.
        return Robolectric.buildActivity(MineActivity::class.java, shadowOf(game).nextStartedActivity).setup().get()
    }

    private fun MineActivity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    private fun MineActivity.refreshing() = findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing

    /**
     * Sets the version code the backend reports to update checks; 200 counts as an update here and
     * 100 does not.
     */
    private fun setVersion(code: Int) = backend.edit { getAsJsonObject("version").addProperty("versionCode", code) }

    @Test
    fun accountLoadsOnResumeAndOnPullToRefresh() {
        // Only coin is set; the stored user must then hold coin 25000 and cash 2.5.
        backend.edit { getAsJsonObject("newUser").addProperty("coin", 25000) }
        signIn()
        val mine = open()
        // The account load starts on resume; the spinner stopping marks its end.
        idleUntil { !mine.refreshing() }
        assertEquals("用户" + App.userId(), mine.text(R.id.nickname_view))
        assertEquals("邀请码: " + App.userId(), mine.text(R.id.vip_view))
        val stored = Pref.getString(User::class.java.name)
        assertTrue(stored, stored.contains("\"coin\":25000") && stored.contains("\"cash\":2.5"))

        val refresh = mine.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
        // The listener is private in SwipeRefreshLayout, so it is read by reflection to trigger a
        // pull without a gesture.
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(refresh, "mListener").onRefresh()
        assertTrue(mine.refreshing())
        idleUntil { !mine.refreshing() }
    }

    @Test
    fun failedLoadStopsTheSpinnerWithTheErrorToast() {
        // Points every base URL at a local port that refuses connections, so the account load
        // fails.
        System.setProperty(BaseUrls.OVERRIDE_PROPERTY, "http://127.0.0.1:1/")
        val mine = open()
        idleUntil { !mine.refreshing() }
        // A failed load shows the network toast, stops the spinner and keeps the guest name.
        assertEquals("当前网络不可用，请检查网络连接", getTextOfLatestToast())
        assertEquals("游客", mine.text(R.id.nickname_view))
    }

    @Test
    fun switchesShowTheirSavedStateSaveChangesAndTellTheGame() {
        // Only background music is stored as off; the rest fall back to push off, sound effect and
        // bullet screen on.
        Pref.edit().putBoolean("background_music", false).apply()
        val mine = open()
        val ids = listOf(R.id.recommend_push_switch, R.id.background_music_switch, R.id.sound_effect_switch,
            R.id.bullet_screen_switch)
        assertEquals(listOf(false, false, true, true), ids.map { mine.findViewById<Switch>(it).isChecked })
        // Recommend push is only saved; it sends no script to the game, so the last script stays
        // the same.
        val last = evaluatedScripts().lastOrNull()
        mine.tap(R.id.recommend_push_switch)
        assertTrue(Pref.getBoolean("personal_recommend_push", false))
        assertEquals(last, evaluatedScripts().lastOrNull())
        ids.drop(1).forEach { mine.tap(it) }
        assertTrue(Pref.getBoolean("background_music", false))
        assertFalse(Pref.getBoolean("sound_effect", true) || Pref.getBoolean("bullet_screen", true))
        // Each of the other switches sends its new value to the game, in tap order.
        assertEquals(listOf("window.setBackgroundMusic(true)", "window.setSoundEffect(false)",
            "window.setBulletScreen(false)"), evaluatedScripts().takeLast(3))
    }

    @Test
    fun copyAndInviteFriendPutTheUserIdOnTheClipboard() {
        val mine = open()
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        mine.tap(R.id.copy_invite_code_view)
        assertEquals(App.userId(), clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("已复制邀请码", getTextOfLatestToast())
        clipboard.clearPrimaryClip()
        mine.tap(R.id.invite_friend_view)
        assertEquals(App.userId(), clipboard.primaryClip!!.getItemAt(0).text.toString())
        // Two toasts in all, one per copy; invite also asks the game to open sharing and closes
        // the page.
        assertEquals(2, shownToastCount())
        assertEquals("window.openWechatShare(\"\")", evaluatedScripts().last())
        assertTrue(mine.isFinishing)
    }

    @Test
    fun helpAndTheLinkRowsOpenTheirPages() {
        val mine = open()
        // With no help URL configured, the help row opens nothing.
        mine.tap(R.id.help_view)
        assertNull(mine.next())
        Gson().fromJson("{\"helpUrl\":\"http://127.0.0.1/help.html\"}", VmConf::class.java).remember()
        mine.tap(R.id.help_view)
        // A configured help URL goes out as the intent data, not as a BrowserActivity extra.
        assertEquals("http://127.0.0.1/help.html", shadowOf(mine).nextStartedActivity.dataString)
        mapOf(R.id.official_view to LinkUrls.chatUrl, R.id.user_agreement_view to LinkUrls.agreementUrl,
            R.id.privacy_policy_view to LinkUrls.privacyUrl).forEach { (id, url) ->
            mine.tap(id)
            val intent = shadowOf(mine).nextStartedActivity
            assertEquals(BrowserActivity::class.java.name, intent.component!!.className)
            assertEquals(url, intent.getStringExtra("url"))
        }
        mine.tap(R.id.about_view)
        assertEquals(AboutActivity::class.java.name, mine.next())
    }

    @Test
    fun clearCacheEmptiesTheCacheAndDownloadFolders() {
        val mine = open()
        // One file each in the download folder, the internal cache and the external cache.
        val files = listOf(File(DownloadConfig.get(), "a.apk"), File(app.cacheDir, "b"), File(app.externalCacheDir, "c"))
        files.forEach { it.writeText("x") }
        mine.tap(R.id.clear_cache_view)
        assertEquals("清除成功", getTextOfLatestToast())
        // The success toast shows at once, while the files are waited on until all are gone.
        idleUntil { files.none(File::exists) }
    }

    @Test
    fun checkUpdateUsesTheStartupResultOrAsksAgain() {
        signIn()
        setVersion(200)
        val found = open()
        idleUntil { found.shown(R.id.update_dot_view) }
        // An update already found when the page opened shows the dialog straight away, with no
        // checking toast.
        found.tap(R.id.check_update_view)
        assertNotNull(shownDialog()!!.findViewById<View>(R.id.tv_update_title))
        assertEquals(0, shownToastCount())
        shownDialog()!!.dismiss()

        setVersion(100)
        val latest = open()
        idleUntil { !latest.refreshing() }
        // With no update known at open, the row checks again: a checking toast first, then the
        // result.
        latest.tap(R.id.check_update_view)
        assertTrue(showedToast("正在检查更新……"))
        idleUntil { getTextOfLatestToast() == "当前已是最新版本~" }
        // A later check that finds the update shows the dialog, but the dot stays hidden.
        setVersion(200)
        latest.tap(R.id.check_update_view)
        idleUntil { shownDialog()?.findViewById<View>(R.id.tv_update_title) != null }
        assertFalse(latest.shown(R.id.update_dot_view))
    }

    @Test
    fun cancelAccountAsksFirstThenCancelsLogsOutAndRestarts() {
        signIn()
        val mine = open()
        // Cancel and close each dismiss the popup and keep the user signed in; only OK logs out.
        for (keep in listOf(R.id.tv_cancel, R.id.tv_close, R.id.tv_ok)) {
            assertFalse(App.isAnonymous())
            mine.tap(R.id.logout_view)
            val popup = shownDialog()!!
            popup.findViewById<View>(keep).performClick()
            assertFalse(popup.isShowing)
        }
        idleUntil { App.isAnonymous() }
        assertTrue(mine.isFinishing)
        assertEquals(SplashActivity::class.java.name, mine.next())
    }

    @Test
    fun loginRowSignsInAGuestAndLogsOutAUser() {
        val guest = open()
        // A guest is sent to login, while a signed-in user gets a confirm dialog and is logged
        // out.
        guest.tap(R.id.exit_account_view)
        assertEquals(LoginActivity::class.java.name, guest.next())
        signIn()
        val mine = open()
        mine.tap(R.id.exit_account_view)
        shownDialog()!!.findViewById<View>(R.id.tv_ok).performClick()
        assertTrue(App.isAnonymous() && mine.isFinishing)
        assertEquals(SplashActivity::class.java.name, mine.next())
    }

    @Test
    fun levelBadgeOnlyForASignedInUserWithProgressAndLimitedModeHidesRows() {
        // The badge needs both a signed-in user and a non-zero showProgress.
        assertFalse(open(5, 1).shown(R.id.level_textView))
        signIn()
        assertFalse(open(5, 0).shown(R.id.level_textView))
        val mine = open(5, 1)
        assertTrue(mine.shown(R.id.level_textView) && mine.shown(R.id.help_view))
        assertEquals("5级", mine.text(R.id.level_textView))
        mine.tap(R.id.level_textView)
        // Tapping the badge asks the game to open the upgrade view and closes the page.
        assertEquals("window.openUpgradeView(\"\")", evaluatedScripts().last())
        assertTrue(mine.isFinishing)

        // The config flag turns on limited mode, which hides the invite, line1 and help rows.
        App.configRemb().putConfigFlag(true).save()
        val limited = open()
        assertFalse(listOf(R.id.invite_friend_view, R.id.line1, R.id.help_view).any { limited.shown(it) })
    }

    @Test
    fun doubleTapsOnBothBigCIconsWithinThreeSecondsOpenTheDebugPage() {
        val mine = open()
        // Two downs in a row on one icon make one double tap.
        fun double(id: Int) = repeat(2) {
            val now = SystemClock.uptimeMillis()
            mine.findViewById<View>(id).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        }
        double(R.id.icon_big_c_1)
        // More than 3 s between the two icons' double taps, so no debug page opens.
        Thread.sleep(3100)
        double(R.id.icon_big_c_2)
        assertNull(mine.next())
        double(R.id.icon_big_c_1)
        // Only 1 s apart, inside the 3 s window, so the debug page opens.
        Thread.sleep(1000)
        double(R.id.icon_big_c_2)
        assertEquals(EasterAggActivity::class.java.name, mine.next())
    }
}
