package com.zentabex.wdskd.dialog

import android.app.Dialog
import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.android.base.helper.Pref
import com.zentabex.wdskd.R
import com.zentabex.wdskd.about_cocos.pager.PagerTestSupport
import com.zentabex.wdskd.about_cocos.pager.PagerTestSupport.idleUntil
import org.cocos2dx.javascript.AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RealNameDialogTest {

    /** Shows the dialog over the game screen, as the game layer does. */
    private fun show(): Dialog {
        // Each call builds a fresh game activity, so tests share no dialog state.
        val game = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        val fragment = RealNameDialog.newInstance()
        fragment.show(game.fragmentManager, "real_name")
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog exists only after the looper has run the fragment transaction.
        return fragment.dialog
    }

    private fun Dialog.field(id: Int) = findViewById<EditText>(id)

    private fun Dialog.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    private fun Dialog.submit(name: String, id: String) {
        field(R.id.etName).setText(name)
        field(R.id.etId).setText(id)
        findViewById<View>(R.id.btnSubmit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun formShowsTheNoticeFiltersTheNameAndTracksBothFields() {
        val dialog = show()
        val notice = dialog.findViewById<TextView>(R.id.tvSureGuideTip).text as Spanned
        // Only spans of this exact colour count; spans of other colours are ignored.
        val red = notice.getSpans(0, notice.length, ForegroundColorSpan::class.java)
            .filter { it.foregroundColor == 0xFFFF1515.toInt() }
            .map { notice.subSequence(notice.getSpanStart(it), notice.getSpanEnd(it)).toString() }
        assertEquals(setOf("国家要求", "不存储"), red.toSet())

        val submit = dialog.findViewById<View>(R.id.btnSubmit)
        // The watcher drops Latin letters, spaces and the lone radical 氵.
        dialog.field(R.id.etName).setText("Li 李氵明")
        assertEquals("李明", dialog.field(R.id.etName).text.toString())
        // Submit is selected only when both fields are non-empty.
        assertTrue(dialog.shown(R.id.ib_clear_name) && !dialog.shown(R.id.ib_clear_id) && !submit.isSelected)
        dialog.field(R.id.etId).setText("1101")
        assertTrue(dialog.shown(R.id.ib_clear_id) && submit.isSelected)

        dialog.findViewById<View>(R.id.ib_clear_id).performClick()
        assertEquals("", dialog.field(R.id.etId).text.toString())
        assertEquals("李明", dialog.field(R.id.etName).text.toString())
        assertTrue(!dialog.shown(R.id.ib_clear_id) && !submit.isSelected)
        dialog.findViewById<View>(R.id.ib_clear_name).performClick()
        assertEquals("", dialog.field(R.id.etName).text.toString())
        assertFalse(dialog.shown(R.id.ib_clear_name))
    }

    @Test
    fun nameWatcherKeepsOnlyChineseCharacters() {
        val name = show().field(R.id.etName)
        // The middle dot between name parts is removed as well.
        mapOf("Li 李" to "李", "张 三" to "张三", "氵江冫" to "江", "abc" to "", "欧阳·娜娜" to "欧阳娜娜")
            .forEach { (typed, kept) ->
                name.setText(typed)
                // The typed text is the failure message, so a failing case names its input.
                assertEquals(typed, kept, name.text.toString())
            }
    }

    @Test
    fun submittingChecksLocallyThenAsksTheBackend() {
        val backend = PagerTestSupport.Backend()
        try {
            PagerTestSupport.signIn()
            val dialog = show()
            dialog.submit("", "")
            // An empty name stops the checks before the ID field is judged.
            assertTrue(dialog.shown(R.id.tvNameError) && !dialog.shown(R.id.tvIdError))
            assertEquals("请填写姓名", getTextOfLatestToast())
            dialog.submit("张三", "")
            assertTrue(dialog.shown(R.id.tvIdError))
            assertEquals("请填写身份证号码", getTextOfLatestToast())
            // Same birth date as the accepted number but a different check character, so it is
            // rejected locally.
            dialog.submit("张三", "110105194912310021")
            assertEquals("证件号码有误，未完成实名认证", getTextOfLatestToast())
            // Birth date 2015-01-01 makes the holder a minor.
            dialog.submit("张三", "110105201501010017")
            assertEquals("未成年用户限制使用～", getTextOfLatestToast())

            val button = dialog.findViewById<TextView>(R.id.btnSubmit)
            // The backend rejects this name. The button then counts down from 16 s and stays
            // disabled until the count ends.
            dialog.submit("李", "11010519491231002X")
            assertEquals("实名认证中请稍等~", getTextOfLatestToast())
            idleUntil { getTextOfLatestToast() == "请输入正确的姓名" }
            assertEquals("16s", button.text.toString())
            assertFalse(button.isEnabled)
            // Seventeen seconds covers the whole countdown.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(17))
            assertEquals("提交", button.text.toString())
            assertTrue(button.isEnabled && dialog.isShowing)

            dialog.submit("张三", "11010519491231002X")
            idleUntil { getTextOfLatestToast() == "实名认证成功" }
            assertTrue(Pref.getBoolean("has_id_success", false))
            assertFalse(dialog.isShowing)
        } finally {
            // Stopped in finally so a failed assertion does not leave the server running.
            backend.stop()
        }
    }
}
