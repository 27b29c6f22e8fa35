package com.android.base.helper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.android.base.application.BaseApp;

public final class ClipboardUtils {

    private ClipboardUtils() {
    }

    /** Puts {@code text} on the system clipboard as plain text; null copies nothing. */
    public static void copy(String text) {
        if (text == null) {
            return;
        }
        // The service lookup can return null, and then nothing is copied.
        ClipboardManager cm = (ClipboardManager) BaseApp.instance().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // "text" is only the clip's label; the user sees the content.
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
