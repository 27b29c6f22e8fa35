package com.zentabex.wdskd.application

import android.content.Intent
import android.os.Build
import com.android.base.application.BaseApp
import com.android.base.helper.LogUtils
import com.zentabex.wdskd.common.DeviceChecks
import com.zentabex.wdskd.data.AppConfigRemb
import com.zentabex.wdskd.data.SdkInitializer
import com.zentabex.wdskd.notification.MainNotificationServices
import com.zentabex.wdskd.notification.Opportunity

/**
 * The app's Application: tracks the foreground activity from the start and starts the SDKs as
 * soon as the privacy terms have been accepted (on a first launch that happens later, when the
 * splash's privacy popup closes and an activity is recreated or the app restarts).
 */
class App : BaseApp() {

    lateinit var liftManager: LiftManager
        private set

    override fun onCreate() {
        super.onCreate()
        liftManager = LiftManager(this)
        SdkInitializer.initSdks(!DeviceChecks.checkDevice())
    }

    /**
     * Starts the foreground notification service; nothing happens on a restricted device.
     */
    fun startMainServices() {
        if (DeviceChecks.isRestrictedDevice()) return
        val intent = Intent(this, MainNotificationServices::class.java)
            .putExtra("o", Opportunity.Init)
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent)
            } else {
                startService(intent)
            }
        } catch (e: Exception) {
            // Starting a service is refused while the app is in the background on newer systems.
            LogUtils.log("App", "startMainServices: $e")
        }
    }

    companion object {

        /**
         * The stored login state; every call restores a fresh copy, so a change lasts only once it
         * is saved.
         */
        @JvmStatic
        fun user(): User = User.current

        /** The stored device, channel and location settings (a fresh copy per call). */
        @JvmStatic
        fun configRemb(): AppConfigRemb = AppConfigRemb.current()

        /** The logged-in user's id, or "" when none is stored. */
        @JvmStatic
        fun userId(): String = user().getUserId() ?: ""

        /** A guest: no access key has been stored. */
        @JvmStatic
        fun isAnonymous(): Boolean = user().getAccessKey().isNullOrEmpty()

        /** The user is in a restricted area ("受限区"). */
        @JvmStatic
        fun isRestrict(): Boolean = user().isRestricted()

        /** Clears the login state. */
        @JvmStatic
        fun logout() {
            user().logout()
        }

        /** Switches the app's debug log on or off. */
        @JvmStatic
        fun setShowLog(show: Boolean) {
            LogUtils.setEnabled(show)
        }
    }
}
