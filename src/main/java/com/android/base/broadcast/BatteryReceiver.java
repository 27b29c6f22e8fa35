package com.android.base.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Keeps the last seen battery state from {@link Intent#ACTION_BATTERY_CHANGED} broadcasts.
 */
public class BatteryReceiver extends BroadcastReceiver {

    /** Whether the device was charging (or full on power) at the last broadcast. */
    public static boolean isCharging;

    /** Battery percentage at the last broadcast. */
    public static int batteryLevel;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            return;
        }
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // A missing status extra reads as -1 and counts as not charging.
        isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL;
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Missing level or scale extras keep the previous percentage instead of writing a bogus
        // one.
        if (level >= 0 && scale > 0) {
            // Integer division truncates: level 45 on scale 50 gives 90, and level 1 on scale 3
            // gives 33.
            batteryLevel = level * 100 / scale;
        }
    }
}
