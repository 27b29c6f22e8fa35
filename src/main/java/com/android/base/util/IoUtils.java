package com.android.base.util;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {

    private IoUtils() {
    }

    /** Closes {@code c} if it is non-null, ignoring a failure to close. */
    public static void close(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            // Close failures are swallowed, so a finally block does not mask the first exception.
            c.close();
        } catch (IOException ignored) {
        }
    }
}
