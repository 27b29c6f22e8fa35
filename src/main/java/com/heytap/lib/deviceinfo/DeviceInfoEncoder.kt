/*
 * Joins version "1", app version, package, model, brand, channel and token with U+0001 separators
 * and returns the UTF-8 bytes as unwrapped Base64.
 */
package com.heytap.lib.deviceinfo

import android.os.Build
import android.util.Base64

object DeviceInfoEncoder {
    @JvmStatic
    fun encodeDeviceInfo(packageName: String?, channelId: String?, appVersion: String?, token: String?): String {
        // Construct the string
        val versionCode = "1"
        val model = Build.MODEL
        val brand = Build.BRAND

        // A null argument appears here as the text null.
        val deviceInfoStr = "%s\u0001%s\u0001%s\u0001%s\u0001%s\u0001%s\u0001%s"
            .format(versionCode, appVersion, packageName, model, brand, channelId, token)

        // Base64 encode
        return Base64.encodeToString(deviceInfoStr.toByteArray(), Base64.NO_WRAP)
    }
}
