/*
 * Stand-in for a channel-payload reader (com.kwai.monitor.payload.TurboHelper), which no registry
 * serves. Its scheme: the channel is the archive comment of the installed app's package file.
 */
package com.kwai.monitor.payload;

import android.content.Context;

import java.io.IOException;
import java.util.zip.ZipFile;

/**
 * Reads the channel written into the installed package.
 */
public final class TurboHelper {
    private TurboHelper() {
    }

    /**
     * The package file's archive comment, trimmed; "" when the package has no comment or cannot be
     * read.
     */
    public static String getChannel(Context context) {
        String path = context.getApplicationInfo().sourceDir;
        if (path == null) {
            return "";
        }
        try (ZipFile apk = new ZipFile(path)) {
            String comment = apk.getComment();
            return comment == null ? "" : comment.trim();
        } catch (IOException e) {
            return "";
        }
    }
}
