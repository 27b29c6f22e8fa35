package com.zentabex.wdskd.common

import android.webkit.WebView
import com.android.base.application.BaseApp
import com.android.base.helper.ThreadHelper
import java.io.File

/**
 * The app's own caches: the web pages' in-memory cache and the files under the cache folders
 * (HTTP, web and image caches).
 */
object CacheManager {

    /** Drops the web view's in-memory cache. */
    @JvmStatic
    fun clearMemory() {
        WebView(BaseApp.instance()).clearCache(false)
    }

    /** Deletes everything under the internal and external cache folders, off the main thread. */
    @JvmStatic
    fun clearDisk() {
        val app = BaseApp.instance()
        val dirs = listOfNotNull(app.cacheDir, app.externalCacheDir)
        ThreadHelper.execute(Runnable {
            dirs.forEach { dir -> dir.listFiles()?.forEach(File::deleteRecursively) }
        })
    }
}
