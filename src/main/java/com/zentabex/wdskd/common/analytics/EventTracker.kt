/*
 * Wraps the four event names AppClick, AppPageView, AppStatus and AppUse in one-call helpers. Each
 * helper builds an EventBuilder, puts its fields and calls track(), so sending goes through
 * ThreadHelper and is not flushed.
 */
package com.zentabex.wdskd.common.analytics

object EventTracker {

    // 点击事件
    @JvmStatic
    fun trackClick(elementPage: String?, elementName: String?) {
        // A null page or name removes that key through putObject, so the event goes out without
        // it.
        EventBuilder.event("AppClick")
            .putObject("element_page", elementPage)
            .putObject("element_name", elementName)
            .track()
    }

    // 带路径的点击事件
    @JvmStatic
    fun trackClickWithUri(elementPage: String?, elementName: String?, elementUri: String?) {
        EventBuilder.event("AppClick")
            .putObject("element_page", elementPage)
            .putObject("element_name", elementName)
            .putObject("element_uri", elementUri)
            .track()
    }

    // 页面展示
    @JvmStatic
    fun trackPageView(pageName: String?) {
        EventBuilder.event("AppPageView")
            .putObject("page_name", pageName)
            .track()
    }

    // 带路径的页面展示
    @JvmStatic
    fun trackPageViewWithUri(pageName: String?, elementUri: String?) {
        // Uses the same event name as trackPageView; the extra element_uri key is what sets it
        // apart.
        EventBuilder.event("AppPageView")
            .putObject("page_name", pageName)
            .putObject("element_uri", elementUri)
            .track()
    }

    // 状态事件
    @JvmStatic
    fun trackStatus(elementPage: String?, elementName: String?) {
        EventBuilder.event("AppStatus")
            .putObject("element_page", elementPage)
            .putObject("element_name", elementName)
            .track()
    }

    // 应用使用时长
    @JvmStatic
    fun trackUsage(beginTime: Long, endTime: Long, duration: Long) {
        // The three values are passed through unchanged; duration is not checked against endTime
        // minus beginTime here.
        EventBuilder.event("AppUse")
            .putLong("begin_time", beginTime)
            .putLong("end_time", endTime)
            .putLong("minus", duration)
            .track()
    }

    // 页面展示（extend1）
    fun trackPageExtend(pageName: String) {
        // Not @JvmStatic, so Java callers reach it through EventTracker.INSTANCE; the page name
        // goes under extend1 rather than page_name.
        EventBuilder.event("AppPageView")
            .putString("extend1", pageName)
            .track()
    }
}
