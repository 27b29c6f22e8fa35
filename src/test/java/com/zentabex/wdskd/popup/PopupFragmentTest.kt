package com.zentabex.wdskd.popup

import android.app.Dialog
import android.os.Looper
import android.view.*
import android.view.animation.AlphaAnimation
import com.zentabex.wdskd.R
import com.zentabex.wdskd.about_cocos.pager.AboutActivity
import com.zentabex.wdskd.views.dialogfragment.model.PopConfig
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PopupFragmentTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
    private val closed = mutableListOf<PopupFragment>()

    private fun show(popup: PopupFragment): Dialog {
        // Idling runs the fragment transaction so the dialog exists before it is returned.
        popup.setType(0).setShowCall { _, _, _ -> }.showOnClick(activity)
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog()
    }

    private fun tapBackground(dialog: Dialog) =
        (dialog.findViewById<View>(R.id.pop_container).parent as View).performClick()

    @Test
    fun cancelableOnlyByBackgroundTapAndFadesInAndOut() {
        val fixed = show(PopupFragment.create(R.layout.view_popup_expired_login)
            .setPopConfig(PopConfig.Builder().setCancelable(false).build())
            .setCloseCallback { closed += it })
        // A popup that is not cancelable ignores both the background tap and the back key.
        tapBackground(fixed)
        fixed.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        fixed.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertTrue(fixed.isShowing)
        assertTrue(closed.isEmpty())

        val withCallback = PopupFragment.create(R.layout.view_popup_expired_login).setCloseCallback { closed += it }
        tapBackground(show(withCallback))
        assertEquals(listOf(withCallback), closed)

        val popup = PopupFragment.create(R.layout.view_popup_expired_login).setType(0).setShowCall { _, _, _ -> }
        popup.showOnClick(activity)
        // Only the transaction runs, not the looper, so the fade-in is still attached when
        // checked.
        activity.fragmentManager.executePendingTransactions()
        val plain = popup.dialog!!
        val container = plain.findViewById<View>(R.id.pop_container)
        assertTrue(container.animation is AlphaAnimation)
        tapBackground(plain)
        // The tap starts a fade-out, and the dialog stays up until the fade-out ends.
        assertTrue(plain.isShowing && container.animation is AlphaAnimation)
        // One second covers the fade-out, after which the dialog is gone and the container is
        // hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(plain.isShowing)
        assertEquals(View.GONE, container.visibility)
    }
}
