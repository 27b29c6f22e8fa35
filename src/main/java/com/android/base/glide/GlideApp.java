package com.android.base.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The app's entry point to Glide.
 */
public final class GlideApp {

    private GlideApp() {
    }

    /** The request manager bound to {@code context}'s lifecycle. */
    public static RequestManager with(Context context) {
        // An Activity or Fragment context ties requests to its lifecycle; the Application context
        // ties them to the whole process.
        return Glide.with(context);
    }
}
