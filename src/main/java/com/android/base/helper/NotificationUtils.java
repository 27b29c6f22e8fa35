package com.android.base.helper;

import androidx.core.app.NotificationManagerCompat;

import com.android.base.application.BaseApp;

public final class NotificationUtils {

    private NotificationUtils() {
    }

    /** Whether the user allows this app's notifications. */
    public static boolean areNotificationsEnabled() {
        // Covers only the app-wide switch; single channels can still be turned off.
        return NotificationManagerCompat.from(BaseApp.instance()).areNotificationsEnabled();
    }
}
