package com.zentabex.wdskd.click

import com.android.base.application.AppInfo
import com.zentabex.wdskd.application.App
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder.LITTLE_ENDIAN

@RunWith(RobolectricTestRunner::class)
class ChannelUtilsTest {

    private val app = RuntimeEnvironment.getApplication()

    /** An empty package file with an optional signing-block channel and an archive comment. */
    private fun installPackage(blockChannel: String?, comment: String) {
        val value = """{"channel":"$blockChannel"}""".toByteArray()
        // Signing block layout: size, then one ID-value pair (length, ID, JSON), then the size
        // again and the magic. For a 5-byte value that is 8+8+4+5+8+16 = 49 bytes. The size fields
        // leave out the first 8 bytes, so they hold 41.
        val block = if (blockChannel == null) ByteArray(0) else ByteBuffer.allocate(44 + value.size).order(LITTLE_ENDIAN)
            .putLong(36L + value.size).putLong(4L + value.size).putInt(0x71777777).put(value)
            .putLong(36L + value.size).put("APK Sig Block 42".toByteArray()).array()
        // ZIP end-of-central-directory record, 22 bytes before the comment. The central directory
        // offset is set to block.size, so the signing block sits directly before it.
        val eocd = ByteBuffer.allocate(22 + comment.length).order(LITTLE_ENDIAN).putInt(0x06054b50)
            .putLong(0).putInt(0).putInt(block.size).putShort(comment.length.toShort()).put(comment.toByteArray()).array()
        val file = File.createTempFile("base", ".apk").apply { writeBytes(block + eocd); deleteOnExit() }
        app.applicationInfo.sourceDir = file.path
    }

    @Test
    fun readersInOrderThenTheBuildsChannelAndTheFirstOneIsKept() {
        // A channel in the signing block wins over the archive comment.
        installPackage("sig", "kwai")
        assertEquals("sig", ChannelUtils.getChannel(app))
        installPackage(null, "kwai")
        assertEquals("kwai", ChannelUtils.getChannel(app))
        // The newer channel becomes channel and the earlier one moves to oldChannel.
        assertEquals(listOf("kwai", "sig"), App.configRemb().let { listOf(it.channel, it.oldChannel) })
        installPackage(null, "")
        // With neither source present, the build's own channel is used.
        assertEquals(AppInfo.getInstance().getChannel(), ChannelUtils.getChannel(app))
    }
}
