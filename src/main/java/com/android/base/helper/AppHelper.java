package com.android.base.helper;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.base.application.BaseApp;

import java.io.IOException;
import java.io.InputStream;

public final class AppHelper {

    private AppHelper() {
    }

    /** Decodes {@code assets/<name>}; null when the name is null or the file is missing or not an image. */
    public static Bitmap getImageFromAssetsFile(String name) {
        if (name == null) {
            return null;
        }
        // The stream is closed on every path; a file that is not an image decodes to null.
        try (InputStream in = BaseApp.instance().getAssets().open(name)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean isWechatInstalled() {
        return isInstalled("com.tencent.mm");
    }

    public static boolean isQqInstalled() {
        return isInstalled("com.tencent.mobileqq");
    }

    /**
     * On Android 11 and later the lookup sees only packages the app may query; any other package
     * reports as not installed.
     */
    private static boolean isInstalled(String pkg) {
        try {
            // Flags 0 ask for no extra data; only whether the name resolves matters.
            BaseApp.instance().getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
