package com.zentabex.wdskd.dialog

import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.android.base.common.Callback
import com.zentabex.wdskd.R
import org.cocos2dx.javascript.AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PromptDialogTest {

    @Test
    fun tipIsRedFrom21To33AndConfirmClosesAndCallsBackAndARestoredOneCloses() {
        // The controller is kept so the activity can be recreated later.
        val game = Robolectric.buildActivity(AppActivity::class.java).setup()
        val prompt = PromptDialog.newInstance()
        var confirmed = 0
        prompt.setListener(Callback { confirmed++ })
        prompt.show(game.get().fragmentManager, "prompt")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = prompt.dialog

        val tip = dialog.findViewById<TextView>(R.id.txt_dialog_tip).text as Spanned
        // single() fails if the tip has no colour span or more than one.
        val red = tip.getSpans(0, tip.length, ForegroundColorSpan::class.java).single()
        assertEquals(0xFFFF0000.toInt(), red.foregroundColor)
        // End is exclusive, so twelve characters are red.
        assertEquals(21 to 33, tip.getSpanStart(red) to tip.getSpanEnd(red))

        dialog.findViewById<TextView>(R.id.txt_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertEquals(1, confirmed)

        // A second instance shown without a listener, used only for the recreate check.
        PromptDialog.newInstance().show(game.get().fragmentManager, "restored")
        shadowOf(Looper.getMainLooper()).idle()
        val before = ShadowDialog.getLatestDialog()
        // Recreating restores the fragment, which builds a new dialog that must not be showing.
        game.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val restored = ShadowDialog.getLatestDialog()
        assertNotSame(before, restored)
        assertNotNull(restored.findViewById<TextView>(R.id.txt_dialog_tip))
        assertFalse(restored.isShowing)
    }
}
