/*
 * Forwards caught exceptions to Bugly crash reporting unless DeviceChecks reports that reporting
 * is disabled, in which case the throwable is dropped.
 */
package com.zentabex.wdskd.click

import com.tencent.bugly.crashreport.CrashReport
import com.zentabex.wdskd.common.DeviceChecks

/**
 * 异常上报
 */
object ExceptionReporter {
    @JvmStatic
    fun reportException(throwable: Throwable) {
        if (!DeviceChecks.isReportingDisabled()) {
            CrashReport.postCatchedException(throwable)
        }
    }
}
