package com.zentabex.wdskd.common

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareRulesTest {

    @Test
    fun shareUrlBuilderAddsEachPairOnceAndSkipsNulls() {
        // The repeated "a=1" is added once, and the null "c" is skipped.
        val builder = ShareUrlBuilder.fromUrl("https://example.org/s")
            .addParam("a", "1").addParam("b", "2").addParam("a", "1").addParam("c", null)
        assertEquals("https://example.org/s?a=1&b=2", builder.url)

        // fromUrl hands back the same builder, reset to the new URL with its earlier params
        // dropped.
        assertSame(builder, ShareUrlBuilder.fromUrl("https://example.org/t?x=0"))
        // A URL that already has a query gets the new pair joined with "&".
        assertEquals("https://example.org/t?x=0&a=1", builder.addIntParam("a", 1).url)
    }

    private fun solid(size: Int, color: Int) =
        Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

    @Test
    fun imageLoaderMakesQrCodesAndNewComposedBitmaps() {
        val qr = ImageLoader.createQrCode("https://example.org", 180, 180)
        assertEquals(180, qr.width)
        assertEquals(180, qr.height)
        // A dark module near the top-left corner and a light pixel on the bottom edge.
        assertEquals(Color.BLACK, qr.getPixel(5, 5))
        assertEquals(Color.WHITE, qr.getPixel(90 - 1, 180 - 1))

        val base = solid(100, Color.WHITE)
        val top = ImageLoader.scale(solid(10, Color.RED), 20, 20)
        assertEquals(20, top.width)
        // The 20 px image goes at (30, 40) and covers x 30–49 and y 40–59, so (50, 60) stays
        // white.
        val laid = ImageLoader.overlay(base, top, 30f, 40f)!!
        assertEquals(Color.RED, laid.getPixel(30, 40))
        assertEquals(Color.RED, laid.getPixel(49, 59))
        assertEquals(Color.WHITE, laid.getPixel(50, 60))
        // A null base gives null instead of throwing.
        assertNull(ImageLoader.overlay(null, top, 0f, 0f))

        val written = ImageLoader.drawText(base, "Hi", 10f, 50f, Paint().apply { textSize = 40f })
        assertNotEquals(-1, (0 until 100 * 100).indexOfFirst { written.getPixel(it % 100, it / 100) != Color.WHITE })
        // drawText draws on a new bitmap, so base stays all white.
        assertEquals(Color.WHITE, base.getPixel(30, 40))
        assertEquals(-1, (0 until 100 * 100).indexOfFirst { base.getPixel(it % 100, it / 100) != Color.WHITE })
    }
}
