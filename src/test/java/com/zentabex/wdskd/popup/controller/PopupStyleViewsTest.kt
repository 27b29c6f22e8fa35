package com.zentabex.wdskd.popup.controller

import android.view.*
import android.widget.*
import com.zentabex.wdskd.R
import com.zentabex.wdskd.popup.contract.PopupComponent
import com.zentabex.wdskd.popup.contract.PopupSpec
import com.zentabex.wdskd.views.dialogfragment.busView.ClickDismissPopView
import com.zentabex.wdskd.views.dialogfragment.model.PopConfig
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class PopupStyleViewsTest {

    // Without a config, the popup counts as cancelable.
    private class Spec(private val config: PopConfig?) : PopupSpec {
        var dismissed = 0
        override fun getLayoutRes() = 0
        override fun getColorRes() = 0
        override fun getConfig() = config
        override fun isCancelable() = config?.isCancelable ?: true
        override fun bindContent(contentView: View) {}
        override fun onDismiss() { dismissed++ }
    }

    private val styles = listOf<(PopupComponent) -> PopupComponent>(
        ::PopupStyleOneView, ::PopupStyleTwoView, ::PopupStyleThreeView)

    /** Builds each style over the background for the spec; returns close and content visibility. */
    private fun visibility(spec: Spec?): List<Pair<Int, Int>> = styles.map { style ->
        val context = RuntimeEnvironment.getApplication()
        // Each style wraps the plain click-to-dismiss background.
        val root = style(ClickDismissPopView())
            .createView(LayoutInflater.from(context), FrameLayout(context), spec)!!
        val close = root.findViewById<View>(R.id.iv_pop_close)
        // performClick runs the listener even when the button is GONE. So every style dismisses
        // once, and dismissed counts 3 even with the button hidden.
        close.performClick()
        close.visibility to root.findViewById<View>(R.id.tripleClampView).visibility
    }

    @Test
    fun closeAndDismissibleFollowTheConfigAndCloseDismisses() {
        val hidden = Spec(PopConfig.Builder().setCancelable(false).setDismissible(false).build())
        // Not cancelable hides close. Not dismissible hides the content.
        assertEquals(List(3) { View.GONE to View.GONE }, visibility(hidden))
        assertEquals(3, hidden.dismissed)
        val shown = Spec(PopConfig.Builder().setCancelable(true).setDismissible(false).build())
        assertEquals(List(3) { View.VISIBLE to View.GONE }, visibility(shown))
        // A missing config or a missing spec shows both.
        assertEquals(List(3) { View.VISIBLE to View.VISIBLE }, visibility(Spec(null)))
        assertEquals(List(3) { View.VISIBLE to View.VISIBLE }, visibility(null))
    }
}
