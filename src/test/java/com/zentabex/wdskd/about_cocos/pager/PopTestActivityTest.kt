package com.zentabex.wdskd.about_cocos.pager

import android.app.Dialog
import android.os.Looper
import android.view.*
import android.widget.*
import androidx.recyclerview.widget.RecyclerView
import com.zentabex.wdskd.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class PopTestActivityTest {

    // JUnit makes a new instance per test, so each test gets its own freshly set-up page.
    private val page = Robolectric.buildActivity(PopTestActivity::class.java).setup().get()
    private val list = page.findViewById<RecyclerView>(R.id.v_list)

    // RecyclerView only binds rows on screen. Scrolling and then laying out at 720×1280 makes the
    // holder for this position exist.
    private fun row(position: Int): Button {
        list.scrollToPosition(position)
        list.measure(0, 0)
        list.layout(0, 0, 720, 1280)
        return list.findViewHolderForAdapterPosition(position)!!.itemView as Button
    }

    /** Taps the row and returns the dialog it opened, if any. */
    private fun tapRow(position: Int): Dialog? {
        // Cleared first, so a row that opens nothing returns null rather than an earlier dialog.
        ShadowDialog.reset()
        row(position).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
    }

    @Test
    fun listsFourteenRowsAndEachBranchOpensItsPopup() {
        assertEquals(14, list.adapter!!.itemCount)
        assertEquals("激励视频", row(13).text)
        assertEquals("确定", tapRow(1)!!.findViewById<TextView>(R.id.tv_ok).text)
        assertEquals("注销账户", tapRow(2)!!.findViewById<TextView>(R.id.tv_title).text)
        assertEquals("登录已过期，请重新登录！", tapRow(3)!!.findViewById<TextView>(R.id.tv_message).text)
        assertEquals("填写邀请码", tapRow(5)!!.findViewById<TextView>(R.id.tv_title).text)
        assertEquals("发现新版本", tapRow(8)!!.findViewById<TextView>(R.id.tv_update_title).text)
        assertEquals(View.VISIBLE, tapRow(9)!!.findViewById<View>(R.id.tv_cancel).visibility)
        // Rows 7, 11 and 12 open no dialog and start no activity.
        for (silent in intArrayOf(7, 11, 12)) {
            assertNull(tapRow(silent))
            assertNull(shadowOf(page).nextStartedActivity)
        }
        // No row closes the test page.
        assertFalse(page.isFinishing)
    }

    @Test
    fun bindInviterRowShowsTitleHidesLevelAndPassesTheClickToThePopup() {
        val popup = tapRow(6)!!
        assertEquals("绑定邀请人", popup.findViewById<TextView>(R.id.textView).text)
        assertEquals(View.GONE, popup.findViewById<View>(2131297519).visibility)
        popup.findViewById<View>(2131296449).performClick()
        // One second of looper time, so a delayed dismissal has run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertFalse(popup.isShowing)
    }

    @Test
    fun rewardedVideoRowShowsItsLoadingTextThenTheAdAndRewardsAVideoWatchedToTheEnd() {
        // The loader answers after 1000 ms, inside the 8 s video timeout, so the ad is shown
        // rather than timing out.
        com.zentabex.wdskd.remote.model.VmConf().apply { adV6Timeout = 8 }.remember()
        com.meltezo.adsdkgroup.loader.SdkAdLoader.delayMs = 1000
        try {
            val loading = tapRow(13)!!
            val box = loading.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
            assertEquals("正在加载视频…", (box.getChildAt(1) as TextView).text)
            assertEquals("loading", ShadowToast.getTextOfLatestToast())
            // One second covers the loader's 1000 ms delay.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            assertFalse(loading.isShowing)
            assertEquals("videoComplete 0", ShadowToast.getTextOfLatestToast())
        } finally {
            // delayMs is shared static state. It is restored even on failure so later tests load
            // at once.
            com.meltezo.adsdkgroup.loader.SdkAdLoader.delayMs = 0
        }
    }
}
