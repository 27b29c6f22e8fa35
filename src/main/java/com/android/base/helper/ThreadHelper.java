package com.android.base.helper;

import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadHelper {

    /**
     * Threads are created as needed with no upper limit, and idle ones end after 60 seconds.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private ThreadHelper() {
    }

    /** Runs {@code r} on a background thread. */
    public static void execute(Runnable r) {
        EXECUTOR.execute(r);
    }

    public static boolean isMainThread() {
        // myLooper() is null on a thread without a looper, which counts as not the main thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
