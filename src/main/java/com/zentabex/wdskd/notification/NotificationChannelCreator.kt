/*
 * Creates, on Android 8.0 (O) and later, the low-importance, non-vibrating channel for the
 * permanent notification, and returns its id for NotificationCompat.Builder.
 */
package com.zentabex.wdskd.notification

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import com.android.base.application.BaseApp

object NotificationChannelCreator {

    private val notificationManager = BaseApp.instance()
        .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @TargetApi(Build.VERSION_CODES.O)
    private fun createChannel(
        channelId: String,
        channelName: String,
        importance: Int,
        enableVibration: Boolean
    ) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        // An existing channel is left as it is, so changing importance or vibration here does not
        // affect devices that already have the channel.
        if (notificationManager.getNotificationChannel(channelId) == null) {
            val channel = NotificationChannel(channelId, channelName, importance).apply {
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                enableVibration(enableVibration)
            }
            notificationManager.createNotificationChannel(channel)
        }
    }

    fun createPermanentTools(): String {
        // Below O there are no channels, but the same id is still returned, so callers can pass it
        // to the builder on any API level.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return "MainNotificationID"
        createChannel("MainNotificationID", "tools", NotificationManager.IMPORTANCE_LOW, false)
        return "MainNotificationID"
    }

}
