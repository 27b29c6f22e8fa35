package com.android.base.helper;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.android.base.application.BaseApp;

/**
 * Toasts from any thread; they are shown on the main thread. Null or empty text shows nothing.
 */
public final class ToastUtils {

    /**
     * Bound to the main looper when the class loads, so it works whichever thread uses the class
     * first.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    /** A short text toast. */
    public static void show(String text) {
        text(text, Toast.LENGTH_SHORT);
    }

    /** Same as {@link #show(String)}. */
    public static void showText(String text) {
        show(text);
    }

    /** Same as {@link #show(String)}. */
    public static void showMessage(String text) {
        show(text);
    }

    /** A long "please wait" toast, shown while a slow request runs. */
    public static void showWaiting(String text) {
        text(text, Toast.LENGTH_LONG);
    }

    /** A short toast whose content is {@code view}. */
    public static void showView(View view) {
        runOnMain(() -> {
            // Uses the Application context, so it does not depend on an activity still being
            // alive.
            Toast toast = new Toast(BaseApp.instance());
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        });
    }

    private static void text(String text, int duration) {
        if (text == null || text.isEmpty()) {
            return;
        }
        // The empty check runs on the caller's thread, before anything is posted.
        runOnMain(() -> Toast.makeText(BaseApp.instance(), text, duration).show());
    }

    private static void runOnMain(Runnable r) {
        // On the main thread the toast shows at once instead of waiting behind queued work.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}
