/*
 * Stand-in for an APK packer's channel reader (vendor.packer.apk.util.PackerChannelUtil), which no
 * registry serves. Its scheme: the channel is the UTF-8 value of the id-value pair with id
 * 0x71777777 in the APK Signing Block of the installed app's package file (the block that sits
 * just before the ZIP central directory).
 */
package vendor.packer.apk.util;

import android.content.Context;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Reads the channel from the installed package's signing block.
 */
public final class PackerChannelUtil {
    private static final int CHANNEL_ID = 0x71777777;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_SIZE = 22;
    private static final String BLOCK_MAGIC = "APK Sig Block 42";

    private PackerChannelUtil() {
    }

    /**
     * The channel value of the signing block; "" when the package has no signing block, no such
     * pair, or cannot be read.
     */
    public static String getPackerChannel(Context context) {
        String path = context.getApplicationInfo().sourceDir;
        if (path == null) {
            return "";
        }
        try (RandomAccessFile apk = new RandomAccessFile(path, "r")) {
            String channel = readChannel(apk);
            return channel == null ? "" : channel;
        } catch (IOException | RuntimeException e) {
            return "";
        }
    }

    private static String readChannel(RandomAccessFile apk) throws IOException {
        long centralDirectory = centralDirectoryOffset(apk);
        if (centralDirectory < 32) {
            return null;
        }
        // The block ends with its size (8 bytes) and the magic (16 bytes).
        ByteBuffer footer = read(apk, centralDirectory - 24, 24);
        long blockSize = footer.getLong();
        byte[] magic = new byte[16];
        footer.get(magic);
        if (!BLOCK_MAGIC.equals(new String(magic, StandardCharsets.US_ASCII))
                || blockSize < 24 || blockSize > centralDirectory - 8) {
            return null;
        }
        // The block starts with the same size; the pairs lie between the two size fields.
        long start = centralDirectory - blockSize - 8;
        ByteBuffer pairs = read(apk, start + 8, (int) (blockSize - 24));
        while (pairs.remaining() >= 12) {
            long length = pairs.getLong();
            if (length < 4 || length > pairs.remaining()) {
                return null;
            }
            int id = pairs.getInt();
            byte[] value = new byte[(int) length - 4];
            pairs.get(value);
            if (id == CHANNEL_ID) {
                return new String(value, StandardCharsets.UTF_8).trim();
            }
        }
        return null;
    }

    /** Finds the end-of-central-directory record and returns the central directory's offset. */
    private static long centralDirectoryOffset(RandomAccessFile apk) throws IOException {
        long length = apk.length();
        if (length < EOCD_SIZE) {
            return -1;
        }
        int tail = (int) Math.min(length, EOCD_SIZE + 0xffff);
        ByteBuffer buffer = read(apk, length - tail, tail);
        for (int at = tail - EOCD_SIZE; at >= 0; at--) {
            if (buffer.getInt(at) == EOCD_SIGNATURE
                    && (buffer.getShort(at + 20) & 0xffff) == tail - EOCD_SIZE - at) {
                return buffer.getInt(at + 16) & 0xffffffffL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile apk, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        apk.seek(offset);
        apk.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
