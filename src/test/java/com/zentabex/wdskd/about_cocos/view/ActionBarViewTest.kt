package com.zentabex.wdskd.about_cocos.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.zentabex.wdskd.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActionBarViewTest {
    @Test
    fun actionBarInLayoutShowsTitleIconBackClickAndStatusGap() {
        val ctx: Context = RuntimeEnvironment.getApplication()
        // Inflated from activity_about, so the bar is checked with the attributes that layout
        // gives it.
        val bar = LayoutInflater.from(ctx).inflate(R.layout.activity_about, null).findViewById<ActionBarView>(R.id.action_bar)
        var clicks = 0
        bar.setTitle("关于").setUpIcon(R.drawable.ic_mine_close).setBackClickListener { clicks++ }
        assertEquals("关于", bar.findViewById<TextView>(R.id.actionbar_txt_title).text.toString())
        val up = bar.findViewById<TextView>(R.id.actionbar_txt_up)
        // Index 0 is the start drawable; createdFromResId ties it to the icon resource.
        assertEquals(R.drawable.ic_mine_close, shadowOf(up.compoundDrawables[0]).createdFromResId)
        bar.findViewById<android.view.View>(R.id.actionbar_click_back).performClick()
        assertEquals(1, clicks)
        assertTrue(up.isEnabled)
        // Clearing the listener disables the up view.
        bar.setBackClickListener(null)
        assertFalse(up.isEnabled)
        // The platform's status bar height must be positive, or the padding check below would
        // prove nothing.
        val gap = ctx.resources.getDimensionPixelSize(ctx.resources.getIdentifier("status_bar_height", "dimen", "android"))
        assertTrue(gap > 0)
        assertEquals(gap, bar.findViewById<android.view.View>(R.id.ll_container).paddingTop)
    }
}
