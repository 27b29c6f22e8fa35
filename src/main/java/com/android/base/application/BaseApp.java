package com.android.base.application;

import android.app.Application;

/**
 * The process-wide Application. The app's own Application extends it; the instance is kept when
 * the system creates it, so library code can reach a Context from anywhere.
 */
public class BaseApp extends Application {

    /**
     * Null until the system calls onCreate(); anything that reads it earlier gets null.
     */
    private static BaseApp instance;

    /**
     * The live Application; set in {@link #onCreate()}.
     */
    public static BaseApp instance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * The app's display name, the label of its application entry.
     */
    public CharSequence appName() {
        return getApplicationInfo().loadLabel(getPackageManager());
    }

    /**
     * The company named under the copyright line on the About page.
     */
    public String copyrightOwner() {
        // A fixed string, not taken from resources, so it does not follow the device language.
        return "示例数码工作室";
    }
}
