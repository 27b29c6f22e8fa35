package com.zentabex.wdskd.click.locale

import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

/**
 * Keeps the app's screens in simplified Chinese, whatever the system language: resources whose
 * configuration names another locale are switched back before use.
 */
object LocaleResourceHelper {

    private val APP_LOCALE: Locale = Locale.SIMPLIFIED_CHINESE

    /** [res], switched to the app's locale when its configuration names another one. */
    @JvmStatic
    fun wrapResources(res: Resources): Resources {
        val config = res.configuration
        if (isLocaleChanged(config)) {
            val fixed = Configuration(config)
            fixed.setLocale(APP_LOCALE)
            @Suppress("DEPRECATION")
            res.updateConfiguration(fixed, res.displayMetrics)
        }
        return res
    }

    /** The configuration names a locale other than the app's. */
    @JvmStatic
    fun isLocaleChanged(newConfig: Configuration): Boolean {
        @Suppress("DEPRECATION")
        val locale = newConfig.locale
        return locale == null || locale != APP_LOCALE
    }
}
