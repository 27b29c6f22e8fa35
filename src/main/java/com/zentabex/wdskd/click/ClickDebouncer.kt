/*
 * Runs a click callback at most once until a roughly one-second CountdownTimer countdown finishes.
 * A ready flag gates the callback: each run clears the flag and starts the countdown, and the
 * countdown's completion sets it back.
 */
package com.zentabex.wdskd.click

class ClickDebouncer {
    private var clickReady: Boolean = true
    private var timer: CountdownTimer? = null

    interface OnClickCallback {
        fun onClick()
    }

    fun debounceClick(callback: OnClickCallback) {
        // A blocked click disposes the running countdown and starts a new one, so repeated taps
        // keep extending the lock until one second passes without a tap.
        if (!clickReady) {
            timer?.dispose()
            timer?.startCountdown(1L, object : CountdownTimer.CountdownListener<Long> {
                override fun onNext(t: Long) {}
                override fun onError() {}
                override fun onComplete() {
                    clickReady = true
                }
            })
        } else {
            clickReady = false
            callback.onClick()
            if (timer == null) {
                timer = CountdownTimer.create()
            }
            timer?.startCountdown(1L, object : CountdownTimer.CountdownListener<Long> {
                override fun onNext(t: Long) {}
                override fun onError() {}
                override fun onComplete() {
                    clickReady = true
                }
            })
        }
    }
}
