package com.zentabex.wdskd.click

import android.content.Context
import org.json.JSONObject
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Reads the channel written into the installed APK's signing block (the block that sits between
 * the zip entries and the central directory, so writing it does not break the v2 signature). The
 * channel is a JSON object {"channel": "..."} stored under id 0x71777777.
 */
object ChannelInfoReader {

    private const val CHANNEL_BLOCK_ID = 0x71777777
    private const val EOCD_SIGNATURE = 0x06054b50
    private const val EOCD_MIN_SIZE = 22
    private const val BLOCK_MAGIC = "APK Sig Block 42"

    /**
     * The id-value pairs of the installed APK's signing block, or null when the APK has none or
     * cannot be read.
     */
    @JvmStatic
    fun readChannelInfo(context: Context): Map<Int, ByteArray>? = try {
        RandomAccessFile(context.applicationInfo.sourceDir, "r").use { readSigningBlock(it) }
    } catch (e: Exception) {
        null
    }

    /** The "channel" value of the channel entry, or null when there is none. */
    @JvmStatic
    fun extractChannel(info: Map<Int, ByteArray>?): String? {
        val raw = info?.get(CHANNEL_BLOCK_ID) ?: return null
        return try {
            JSONObject(String(raw, Charsets.UTF_8)).optString("channel").ifEmpty { null }
        } catch (e: Exception) {
            null
        }
    }

    private fun readSigningBlock(apk: RandomAccessFile): Map<Int, ByteArray>? {
        val length = apk.length()
        if (length < EOCD_MIN_SIZE) return null
        // The end-of-central-directory record ends the file, followed by a comment of at most
        // 65535 bytes.
        val tailSize = minOf(length, (EOCD_MIN_SIZE + 0xFFFF).toLong()).toInt()
        val tail = ByteArray(tailSize)
        apk.seek(length - tailSize)
        apk.readFully(tail)
        val tailBuf = ByteBuffer.wrap(tail).order(ByteOrder.LITTLE_ENDIAN)
        var eocd = -1
        for (i in tailSize - EOCD_MIN_SIZE downTo 0) {
            if (tailBuf.getInt(i) == EOCD_SIGNATURE) {
                eocd = i
                break
            }
        }
        if (eocd < 0) return null
        val centralDirOffset = tailBuf.getInt(eocd + 16).toLong() and 0xFFFFFFFFL
        if (centralDirOffset < 32) return null
        // The block ends with its size (8 bytes) and the 16-byte magic, right before the central
        // directory.
        val footer = ByteArray(24)
        apk.seek(centralDirOffset - 24)
        apk.readFully(footer)
        val footerBuf = ByteBuffer.wrap(footer).order(ByteOrder.LITTLE_ENDIAN)
        if (String(footer, 8, 16, Charsets.US_ASCII) != BLOCK_MAGIC) return null
        val blockSize = footerBuf.getLong(0)
        val blockStart = centralDirOffset - blockSize - 8
        if (blockSize < 24 || blockStart < 0) return null
        // Pairs lie between the leading size field and the trailing size field plus magic.
        val pairs = ByteArray((blockSize - 24).toInt())
        apk.seek(blockStart + 8)
        apk.readFully(pairs)
        val buf = ByteBuffer.wrap(pairs).order(ByteOrder.LITTLE_ENDIAN)
        val result = HashMap<Int, ByteArray>()
        while (buf.remaining() >= 12) {
            val pairLength = buf.long
            if (pairLength < 4 || pairLength > buf.remaining()) break
            val id = buf.int
            val value = ByteArray((pairLength - 4).toInt())
            buf.get(value)
            result[id] = value
        }
        return result
    }
}
