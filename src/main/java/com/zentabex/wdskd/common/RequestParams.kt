/*
 * Collects request fields into a fastjson JSONObject through chained setters, each of which
 * returns the same instance. Every value is stored as a string, and a null value is skipped,
 * leaving the key untouched. putCommonParams chains the device, app, user and settings fields, and
 * obtain hands out a fresh instance on each call, so fields never carry over between requests.
 */
package com.zentabex.wdskd.common

import android.os.Build
import com.alibaba.fastjson.JSONObject
import com.android.base.application.AppInfo
import com.android.base.helper.Pref
import com.android.base.net.NetEnv
import com.zentabex.wdskd.application.App

class RequestParams {
    
    /**
     * Values are always strings, because putInt routes through putString.
     */
    val params = JSONObject()

    /**
     * For example, putInt("appId", 7) stores "7", not the number 7.
     */
    fun putInt(key: String, value: Int): RequestParams {
        return putString(key, value.toString())
    }

    /**
     * A null value leaves any earlier value for the key in place, while a repeated key overwrites
     * it.
     */
    fun putString(key: String, value: String?): RequestParams {
        value ?: return this
        params[key] = value
        return this
    }

    fun putAccessKey(): RequestParams {
        return putString("accessKey", App.user().getAccessKey())
    }

    fun putBrand(): RequestParams {
        return putString("brand", Build.MANUFACTURER)
    }

    fun putChannel(): RequestParams {
        return putString("channel", App.configRemb().channel)
    }

    /**
     * Flags become "1" or "0": isPassAndMarket is "0" while DeviceChecks reports the app as under
     * review and "1" otherwise, and the three Pref switches give "1" when never saved. Any field
     * whose source value is null is left out.
     */
    fun putCommonParams(): RequestParams {
        return putDeviceId()
            .putBrand()
            .putAppVersion()
            .putOs()
            .putChannel()
            .putRomVersion()
            .putOsVersion()
            .putAccessKey()
            .putUserId()
            .putEnv()
            .putPkg()
            .putString("bs", "default")
            .putString("oaid", Pref.getString("oaid", ""))
            .putInt("immersion", 1) //是否是沉浸式1是
            .putInt("appId", AppInfo.get().appId())
            .putString("currentChannel", App.configRemb().channel)
            .putInt("isNewUser", if (App.user().isNewUser()) 1 else 0)
            .putInt("pkgId", AppInfo.get().pkgId())
            .putString("gps", App.configRemb().location)
            .putString("mac", App.configRemb().mac)
            .putInt("isAnonymous", if (App.isAnonymous()) 1 else 0)
            .putString("androidId", App.configRemb().androidId)
            .putInt("isPassAndMarket", DeviceChecks.isUnderReview().let { if (it) 0 else 1 })
            .putInt("musicIsOpen", Pref.getBoolean("background_music", true).let { if (it) 1 else 0 }) //音乐开关
            .putInt("soundIsOpen", Pref.getBoolean("sound_effect", true).let { if (it) 1 else 0 }) //音效开关
            .putInt("bulletScreenIsOpen", Pref.getBoolean("bullet_screen", true).let { if (it) 1 else 0 }) //弹幕开关
            .putInt("isPass", 1)
            .putInt("VERSION_CODE", 100)
    }

    fun putDeviceId(): RequestParams {
        return putString("deviceId", App.configRemb().deviceId)
    }

    fun putEnv(): RequestParams {
        return putString("env", NetEnv.current())
    }

    fun putOs(): RequestParams {
        return putString("os", "android")
    }

    fun putOsVersion(): RequestParams {
        return putString("osVersion", Build.VERSION.RELEASE)
    }

    fun putPkg(): RequestParams {
        return putString("pkg", "com.zentabex.wdskd")
    }

    fun putRomVersion(): RequestParams {
        return putString("romVsersion", "default")
    }

    fun putUserId(): RequestParams {
        return putString("userId", App.userId())
    }

    fun putAppVersion(): RequestParams {
        return putString("appVersion", "1.0.0")
    }

    companion object {
        @JvmStatic
        fun obtain(): RequestParams? {
            return Holder.instance
        }

        private object Holder{
            // Every read creates and stores a fresh instance
            var instance: RequestParams? = null
                get() {
                    field = RequestParams()
                    return field
                }
        }
    }
}
