/*
 * Builds the web and bundled-asset addresses for the support chat, user agreement and privacy
 * pages, choosing per-device variants through DeviceChecks. It also appends common query
 * parameters to a full or base-relative URL through ShareUrlBuilder. Every property is a getter,
 * so each value is rebuilt on every read.
 */
package com.zentabex.wdskd.common

import com.android.base.application.AppInfo
import com.android.base.net.BaseUrls
import com.zentabex.wdskd.application.App

/**
 * The outbound web links the app opens.
 */
object LinkUrls {
    /**
     * Query values are inserted as they are, without URL encoding, and appVersion is the fixed
     * text 1.0.0.
     */
    @JvmStatic
    val chatUrl: String
        get() = "http://support.chat.example/chat.html" +
                "?groupid=${AppInfo.strategy().groupId}" +
                "&productName=${AppInfo.strategy().productName}" +
                "&userId=${App.userId()}" +
                "&appVersion=1.0.0"

    /**
     * isOppo() is tested before isXiaomi(), so a device for which both return true gets the oppo
     * page; privacyUrl uses the same order.
     */
    @JvmStatic
    val agreementUrl: String
        get() {
            val shortName = AppInfo.strategy().appShortEngName()
            return when {
                DeviceChecks.isOppo() -> "https://pages.docs.example/${shortName}_oppo_agreement.html"
                DeviceChecks.isXiaomi() -> "https://pages.docs.example/${shortName}_xiaomi_agreement.html"
                else -> "https://pages.docs.example/${shortName}_agreement.html"
            }
        }

    @JvmStatic
    val privacyUrl: String
        get() {
            val shortName = AppInfo.strategy().appShortEngName()
            return when {
                DeviceChecks.isOppo() -> "https://pages.docs.example/${shortName}_oppo_privacy.html"
                DeviceChecks.isXiaomi() -> "https://pages.docs.example/${shortName}_xiaomi_privacy.html"
                else -> "https://pages.docs.example/${shortName}_privacy.html"
            }
        }

    @JvmStatic
    val agreementAssetUrl: String
        get() = if (DeviceChecks.isXiaomi()) {
            "file:android_asset/agreement_xiaomi.html"
        } else {
            "file:android_asset/agreement.html"
        }

    @JvmStatic
    val privacyAssetUrl: String
        get() = if (DeviceChecks.isXiaomi()) {
            "file:android_asset/privacy_xiaomi.html"
        } else {
            "file:android_asset/privacy.html"
        }

    /**
     * raw must be non-null, or the !! throws a NullPointerException; the result is read from the
     * single shared ShareUrlBuilder instance.
     */
    fun paramUrl(raw: String?): String =
        ShareUrlBuilder.fromUrl(raw!!).addCommonParams().url

    /**
     * urlShort is joined to the base URL with no separator added, so any slash must come from one
     * of the two parts.
     */
    fun shortUrl(urlShort: String): String =
        ShareUrlBuilder.fromUrl(BaseUrls.baseUrl() + urlShort).addCommonParams().url
}
