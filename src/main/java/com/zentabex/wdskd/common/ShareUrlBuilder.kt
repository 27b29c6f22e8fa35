package com.zentabex.wdskd.common

import android.os.Build
import com.android.base.application.AppInfo
import com.android.base.helper.Pref
import com.android.base.net.NetEnv
import com.zentabex.wdskd.application.App
import java.net.URLEncoder

/**
 * Chains query params onto a base URL, skipping a key=value pair that is already present.
 */
class ShareUrlBuilder private constructor(url: String) {

    var url: String = url
        private set

    /**
     * Lets the shared builder instance be reset to a new base URL.
     */
    private fun replaceUrl(url: String): ShareUrlBuilder {
        this.url = url
        return this
    }

    fun addAppVersion(): ShareUrlBuilder = addParam("appVersion", "1.0.0")

    fun addRom(): ShareUrlBuilder = addParam("rom", "default")

    fun addBrand(): ShareUrlBuilder = addParam("brand", Build.MANUFACTURER)

    fun addEnv(): ShareUrlBuilder = addParam("env", NetEnv.env())

    fun addUserId(): ShareUrlBuilder = addParam("userId", App.userId())

    fun addDeviceId(): ShareUrlBuilder = addParam("deviceId", App.configRemb().deviceId)

    fun addAccessKey(): ShareUrlBuilder = addParam("accessKey", App.user().getAccessKey())

    fun addOsVersion(): ShareUrlBuilder = addParam("osVersion", Build.VERSION.RELEASE)

    fun addChannel(): ShareUrlBuilder = addParam("channel", App.configRemb().channel)

    fun addPackage(): ShareUrlBuilder = addParam("pkg", "com.zentabex.wdskd")

    fun addOs(): ShareUrlBuilder = addParam("os", "android")

    fun addPkgId(): ShareUrlBuilder = addIntParam("pkgId", AppInfo.strategy().pkgId)

    fun addCommonParams(): ShareUrlBuilder {
        var builder = addDeviceId()
            .addBrand()
            .addAppVersion()
            .addOs()
            .addChannel()
            .addRom()
            .addOsVersion()
            .addAccessKey()
            .addUserId()
            .addEnv()
            .addPackage()
            .addParam("oaid", Pref.getString("oaid", ""))
            .addIntParam("immersion", 1)
            .addIntParam("appId", AppInfo.strategy().appId)
            .addIntParam("pkgId", AppInfo.strategy().pkgId)
            .addParam("gps", App.configRemb().location)
        // Sends 1 when the build is not under review, so the flag means "passed".
        builder = builder.addIntParam("isPassAndMarket", if (!DeviceChecks.isUnderReview()) 1 else 0)
        builder = builder.addIntParam("isPass", if (!DeviceChecks.isPassBlocked()) 1 else 0)
        return builder
    }

    /**
     * Turns the int into its decimal string, e.g. 1 becomes "1", before the same dedupe check.
     */
    fun addIntParam(key: String, value: Int): ShareUrlBuilder = addParam(key, Integer.toString(value))

    /**
     * A null value leaves the URL unchanged. The dedupe is a substring match on "key=value", so
     * "pkgId=1" is also treated as present when "pkgId=12" is already there. The same key with a
     * different value is appended again. The first parameter uses "?" and the rest use "&". Values
     * are URL-encoded.
     */
    fun addParam(key: String, value: String?): ShareUrlBuilder {
        if (value == null) return this
        val encoded = URLEncoder.encode(value, "UTF-8")
        if (!url.contains("$key=$encoded")) {
            if (url.contains("?")) {
                url = "$url&$key=$encoded"
            } else {
                url = "$url?$key=$encoded"
            }
        }
        return this
    }

    companion object {
        /**
         * A single mutable instance is shared by every caller, so builders from separate fromUrl
         * calls are the same object and are not independent.
         */
        private var instance: ShareUrlBuilder? = null

        // One shared builder is reused; each call points it at the given url.
        fun fromUrl(url: String): ShareUrlBuilder {
            if (instance == null) {
                instance = ShareUrlBuilder(url)
            } else {
                instance?.replaceUrl(url)
            }
            return instance!!
        }
    }
}
