package com.zentabex.wdskd.remote.api

import com.android.base.net.ApiManager
import com.android.base.net.BaseUrls

open class ApiBase {
    /**
     * Services come from the shared ApiManager, so every subclass and the InviteApi and ShareApi
     * direct calls resolve the same interface the same way.
     */
    fun <T> getService(service: Class<T>): T = ApiManager.instance().getApiService(service)
    companion object {
        // Each helper prefixes the path with one of the configured base URLs
        @JvmStatic
        protected fun primaryUrl(path: String): String = BaseUrls.primary() + path
        @JvmStatic
        protected fun secondaryUrl(path: String): String = BaseUrls.secondary() + path
        @JvmStatic
        protected fun tertiaryUrl(path: String): String = BaseUrls.tertiary() + path
    }
}
