/*
 * Stores a first-launch flag in preferences. It reads true until setFirstLaunch writes a value,
 * because true is the default.
 */
package com.zentabex.wdskd.click

import com.android.base.helper.Pref
import com.zentabex.wdskd.StringDecoder

object LaunchPrefs {
    @JvmStatic
    fun isFirstLaunch(): Boolean {
        return Pref.getBoolean(StringDecoder.decode(""), true)
    }

    fun setFirstLaunch(isFirst: Boolean) {
        Pref.edit().putBoolean(StringDecoder.decode(""), isFirst).apply()
    }
}
