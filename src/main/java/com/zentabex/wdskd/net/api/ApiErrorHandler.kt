/*
 * Maps an ApiException code to a toast and app-wide reactions through SdkLifecycle. It returns
 * true for the five codes it knows; for any other code it toasts the exception's own display
 * message and returns false.
 */
package com.zentabex.wdskd.net.api

import com.android.base.helper.ToastUtils
import com.android.base.net.exception.ApiException
import com.android.base.net.exception.ExceptionHandler
import com.zentabex.wdskd.common.SdkLifecycle

object ApiErrorHandler {

    /**
     * 全局处理 ApiException
     * @return true: 已处理的错误码；false: 未处理的错误码
     */
    @JvmStatic
    fun handleApiError(apiException: ApiException): Boolean {
        when (apiException.code) {
            // Timeout and general network errors share one message.
            ExceptionHandler.TIMEOUT,
            ExceptionHandler.NETWORK_ERROR
            -> {
                ToastUtils.show("网络错误，请稍后重试")
                SdkLifecycle.onRequestError()
                return true
            }

            ExceptionHandler.NO_NETWORK -> {
                ToastUtils.show("当前网络不可用，请检查网络连接")
                SdkLifecycle.onRequestError()
                return true
            }

            // DATA_ERROR (1000) and UNAUTHORIZED (401) both post OTHER_DEVICE_LOGIN. Only DATA_ERROR
            // also shows a toast and reports a request error.
            ExceptionHandler.DATA_ERROR -> {
                ToastUtils.show("获取数据失败，请稍后再试")
                SdkLifecycle.postEvent("OTHER_DEVICE_LOGIN")
                SdkLifecycle.onRequestError()
                return true
            }

            // UNKNOWN shows no toast and only reports the request error.
            ExceptionHandler.UNKNOWN -> {
                SdkLifecycle.onRequestError()
                return true
            }

            ExceptionHandler.UNAUTHORIZED -> {
                SdkLifecycle.postEvent("OTHER_DEVICE_LOGIN")
                return true
            }
        }

        // Reached only for codes without a branch above, since every branch returns.
        ToastUtils.show(apiException.getDisplayMessage())
        return false
    }
}
