package com.android.base.helper;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class TimeUtils {

    private static final TimeUtils INSTANCE = new TimeUtils();

    private TimeUtils() {
    }

    public static TimeUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Today's number in the local time zone, counted in days since 1970-01-01, so differences are
     * whole days across month and year ends.
     */
    public int currentDay() {
        long now = System.currentTimeMillis();
        // The offset is added before dividing so the day changes at local midnight; in UTC+8 at
        // 23:00 UTC the count is already the next day.
        return (int) TimeUnit.MILLISECONDS.toDays(now + TimeZone.getDefault().getOffset(now));
    }

    /** The remaining seconds, rounded up, as "15s". */
    public static String formatCountdown(long millisUntilFinished) {
        // Rounds up: 14001 ms gives "15s", and 0 or a negative value gives "0s".
        long seconds = (Math.max(0, millisUntilFinished) + 999) / 1000;
        return seconds + "s";
    }
}
