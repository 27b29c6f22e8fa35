/*
 * Stand-in for an APK channel reader (vendor.channel.apk.reader.ApkChannelReader), which no
 * registry serves. Its scheme: the installed app's package file holds an empty entry named
 * META-INF/channel_<channel>.
 */
package vendor.channel.apk.reader;

import android.content.Context;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads the channel from an entry name in the installed package.
 */
public final class ApkChannelReader {
    private static final String PREFIX = "META-INF/channel_";

    private ApkChannelReader() {
    }

    /**
     * The part after {@code META-INF/channel_} of the first such entry; "" when there is none or
     * the package cannot be read.
     */
    public static String getApkChannel(Context context) {
        String path = context.getApplicationInfo().sourceDir;
        if (path == null) {
            return "";
        }
        try (ZipFile apk = new ZipFile(path)) {
            Enumeration<? extends ZipEntry> entries = apk.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(PREFIX) && name.length() > PREFIX.length()) {
                    return name.substring(PREFIX.length());
                }
            }
        } catch (IOException e) {
            return "";
        }
        return "";
    }
}
