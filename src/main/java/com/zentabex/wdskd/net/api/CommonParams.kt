/*
 * Builds the request parameters shared by API calls in one process-wide map, which
 * buildCommonParams fills and returns directly. Most keys are written only when absent, so their
 * first value is kept for the life of the process, while deviceId, channel and gps are refreshed
 * on every call. The copy, blackBox and device variants each call it and then work on a new map,
 * so their changes leave the shared one alone.
 */
package com.zentabex.wdskd.net.api

import android.os.Build
import androidx.collection.ArrayMap
import com.android.base.application.AppInfo
import com.android.base.helper.Pref
import com.android.base.util.StringUtils
import com.zentabex.wdskd.application.App
import com.zentabex.wdskd.click.UserAgentHelper
import com.zentabex.wdskd.data.AppConfigRemb

object CommonParams {

    /**
     * Shared by every call and handed out as-is by buildCommonParams; callers that need to change
     * entries should use a copy.
     */
    private val commonParams: MutableMap<String, Any> = ArrayMap()

    /**
     * 基础通用参数（拷贝版）
     */
    @JvmStatic
    fun copyCommonParams(): Map<String, Any> {
        val params: MutableMap<String, Any> = ArrayMap()
        params.putAll(buildCommonParams())
        return params
    }

    /**
     * 生成统一的基础参数
     */
    @JvmStatic
    fun buildCommonParams(): Map<String, Any> {
        // 设备基础信息
        commonParams["deviceId"] = App.configRemb().deviceId
        if (!commonParams.containsKey("brand")) {
            commonParams["brand"] = Build.MANUFACTURER
        }
        if (!commonParams.containsKey("bs")) {
            commonParams["bs"] = "default"
        }
        if (!commonParams.containsKey("appVersion")) {
            commonParams["appVersion"] = "1.0.0"
        }
        if (!commonParams.containsKey("clientVersion")) {
            commonParams["clientVersion"] = 100
        }
        if (!commonParams.containsKey("mac")) {
            // Read once, so a mac saved later is not picked up here, though buildDeviceParams
            // reads the current value.
            commonParams["mac"] = AppConfigRemb.load().mac
        }
        if (!commonParams.containsKey("os")) {
            commonParams["os"] = "android"
        }

        // 业务渠道
        commonParams["channel"] = App.configRemb().oldChannel
        if (!commonParams.containsKey("romVersion")) {
            commonParams["romVersion"] = "default"
        }
        if (!commonParams.containsKey("osVersion")) {
            commonParams["osVersion"] = Build.VERSION.RELEASE
        }
        if (!commonParams.containsKey("pkg")) {
            commonParams["pkg"] = "com.zentabex.wdskd"
        }
        if (!commonParams.containsKey("model")) {
            commonParams["model"] = Build.MODEL
        }
        if (!commonParams.containsKey("pkgId")) {
            commonParams["pkgId"] = AppInfo.getInstance().pkgId()
        }
        if (!commonParams.containsKey("appId")) {
            commonParams["appId"] = AppInfo.getInstance().appId()
        }
        // An empty oaid is not stored, so this check repeats on each call until a non-empty value
        // appears; after that the value stays fixed.
        if (!commonParams.containsKey("oaid")) {
            val oaid = Pref.getString("oaid", "")
            if (StringUtils.isNotEmpty(oaid)) {
                commonParams["oaid"] = oaid
            }
        }

        // The location is lat and lon joined by a comma: 31.2 and 121.5 give "31.2,121.5", and an
        // unset location gives "0.0,0.0".
        commonParams["gps"] = App.configRemb().location

        // accessKey follows the current user: it is removed when that user has no token.
        if (App.user() != null) {
            val token = App.user().getAccessKey()
            if (StringUtils.isNotEmpty(token)) {
                commonParams["accessKey"] = token!!
            } else {
                commonParams.remove("accessKey")
            }
        }

        val ua = UserAgentHelper.getUserAgent()
        // A null user agent leaves any earlier ua and user-agent values in place.
        if (ua != null) {
            commonParams["user-agent"] = ua
            commonParams["ua"] = ua
        }

        return commonParams
    }

    // blackBox参数
    @JvmStatic
    fun buildBlackBoxParams(): Map<String, Any> {
        val params: MutableMap<String, Any> = HashMap(buildCommonParams())
        params["blackBox"] = App.configRemb().blackBox
        return params
    }

    /**
     * 设备信息参数
     */
    @JvmStatic
    fun buildDeviceParams(): Map<String, Any> {
        val params: MutableMap<String, Any> = HashMap(buildCommonParams())
        params["imei"] = App.configRemb().deviceId
        // Unlike in the shared map, oaid is always set here, possibly to an empty string, and mac
        // is the current value.
        params["oaid"] = Pref.getString("oaid", "")
        params["androidId"] = App.configRemb().androidId
        params["mac"] = App.configRemb().mac
        params["product"] = AppInfo.getInstance().product()
        return params
    }
}
