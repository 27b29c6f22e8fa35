package com.android.base.helper.download;

import android.os.Environment;

import java.io.File;

/**
 * Where the app saves downloaded and generated files: {@link #DIR_NAME} under external storage.
 * Clearing the cache empties this folder.
 */
public final class DownloadConfig {

    public static final String DIR_NAME = "wdskd";

    private DownloadConfig() {
    }

    /** The download folder, created if missing. */
    public static File get() {
        File dir = new File(Environment.getExternalStorageDirectory(), DIR_NAME);
        // Runs on every get(), so a folder removed by clearing the cache comes back on next use;
        // the result of mkdirs() is not checked.
        dir.mkdirs();
        return dir;
    }
}
