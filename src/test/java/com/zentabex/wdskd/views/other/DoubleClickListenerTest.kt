package com.zentabex.wdskd.views.other

import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DoubleClickListenerTest {

    @Test
    fun twoTouchesUnder500MsFireAndSlowerOnesRestart() {
        var fired = 0
        val view = View(RuntimeEnvironment.getApplication())
        view.setOnTouchListener(DoubleClickListener { fired++ })
        fun touchAfter(ms: Long) {
            Thread.sleep(ms)
            // Event times are all 0, so the gaps come only from the real sleeps.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        }
        touchAfter(0)
        // 600 ms is over 500 ms, so the second touch starts again instead of firing.
        touchAfter(600)
        assertEquals(0, fired)
        touchAfter(300)
        assertEquals(1, fired)
        // After firing, the count starts again, so a third touch 100 ms later doesn't fire.
        touchAfter(100)
        assertEquals(1, fired)
    }
}
