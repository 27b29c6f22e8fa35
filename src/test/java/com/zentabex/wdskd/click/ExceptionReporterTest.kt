package com.zentabex.wdskd.click

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ExceptionReporterTest {

    /**
     * Each report that reaches Bugly logs one line under the "CrashReport" tag.
     */
    private fun buglyCalls() = ShadowLog.getLogsForTag("CrashReport").size

    @Test
    fun reportsReachBuglyOnlyOnceTheTermsAreAccepted() {
        // While first launch is still set, the terms are not yet accepted and reports are dropped.
        LaunchPrefs.setFirstLaunch(true)
        ExceptionReporter.reportException(RuntimeException("before"))
        assertEquals(0, buglyCalls())

        LaunchPrefs.setFirstLaunch(false)
        ExceptionReporter.reportException(RuntimeException("after"))
        assertEquals(1, buglyCalls())
    }
}
