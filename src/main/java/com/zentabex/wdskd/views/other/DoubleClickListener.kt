/*
 * Detects a double tap from touch-down events: the first press records its time, and a second
 * press under 500 ms later runs the callback and resets the count. Returning true consumes every
 * event.
 */
package com.zentabex.wdskd.views.other

import android.view.MotionEvent
import android.view.View

class DoubleClickListener(private val callback: () -> Unit) : View.OnTouchListener {
    private var tapCount = 0
    private var lastTapTime: Long = 0
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        if (motionEvent.action == MotionEvent.ACTION_DOWN) {
            ++tapCount
            if (1 == tapCount) {
                lastTapTime = System.currentTimeMillis()
            } else if (tapCount == 2) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastTapTime < 500) {
                    callback.invoke()
                    tapCount = 0
                    lastTapTime = 0
                } else {
                    // A slow second press becomes the new first tap, so presses at 0 and 700 ms
                    // open a new window that ends at 1200 ms.
                    lastTapTime = currentTime
                    tapCount = 1
                }
            }
        }
        return true
    }
}
