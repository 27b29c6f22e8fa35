/*
 * Caches the WebView user agent string for the app's main process. Reading it needs a WebView,
 * which is created on the main thread. Calls from other threads schedule that creation on the main
 * thread and return whatever is cached at that moment.
 */
package com.zentabex.wdskd.click

import android.annotation.SuppressLint
import android.webkit.WebView
import com.android.base.application.BaseApp
import com.android.base.helper.ThreadHelper
import com.android.base.util.StringUtils
import com.zentabex.wdskd.data.SdkInitializer
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

object UserAgentHelper {
    private var userAgent: String? = null

    @SuppressLint("CheckResult")
    fun getUserAgent(): String? {
        val packageName = BaseApp.instance().applicationInfo.packageName
        // In any process whose name differs from the package name, an empty string is returned and
        // nothing is cached.
        if (packageName != SdkInitializer.getProcessName(BaseApp.instance())) {
            return ""
        }
        if (StringUtils.isEmpty(userAgent)) {
            if (ThreadHelper.isMainThread()) {
                try {
                    userAgent = WebView(BaseApp.instance()).settings.userAgentString
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // This path is asynchronous, so the first call from a background thread returns
                // null. Later calls return the value once loadUserAgent has run on the main
                // thread.
                Observable.just(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { loadUserAgent(it) }
            }
        }
        return userAgent
    }

    private fun loadUserAgent(integer: Int?) {
        try {
            userAgent = WebView(BaseApp.instance()).settings.userAgentString
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
