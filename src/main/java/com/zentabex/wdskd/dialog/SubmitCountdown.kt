/*
 * Counts down 16 seconds in one-second ticks, writing the remaining time into the button. When it
 * finishes, it restores the "提交" label and makes the button selected and enabled again.
 */
package com.zentabex.wdskd.dialog

import android.os.CountDownTimer
import android.widget.TextView
import com.android.base.helper.TimeUtils

class SubmitCountdown(private val button: TextView?) : CountDownTimer(16000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        button?.text = TimeUtils.formatCountdown(millisUntilFinished)
    }

    override fun onFinish() {
        button?.run {
            this.text = "提交"
            this.isSelected = true
            this.isEnabled = true
        }
    }
}
