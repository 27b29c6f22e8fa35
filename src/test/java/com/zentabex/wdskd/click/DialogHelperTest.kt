package com.zentabex.wdskd.click

import android.os.Looper
import android.widget.LinearLayout
import com.zentabex.wdskd.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DialogHelperTest {

    @Test
    fun typesOneAndTwoStopAtTheirHiddenColourAndOtherTypesShowTheSizedView() {
        for (type in listOf(1, 2)) {
            // Types 1 and 2 throw before any toast is queued. The check below confirms none was
            // shown.
            assertThrows(RuntimeException::class.java) { DialogHelper.fillDialogView(type, 1200, 800) }
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, ShadowToast.shownToastCount())

        // The 1200 and 800 arguments do not affect the size checked below.
        DialogHelper.fillDialogView(0, 1200, 800)
        shadowOf(Looper.getMainLooper()).idle()
        val view = ShadowToast.getLatestToast().view!!
        val width = RuntimeEnvironment.getApplication().resources.displayMetrics.widthPixels
        val container = view.findViewById<LinearLayout>(R.id.toast_layout)
        // Sizes scale a 360-wide design to the screen: at 1080 px wide, 280 becomes 840 px and 193
        // becomes 579 px.
        assertEquals((280 * width / 360f).toInt(), container.minimumWidth)
        assertEquals((193 * width / 360f).toInt(), container.minimumHeight)
    }
}
