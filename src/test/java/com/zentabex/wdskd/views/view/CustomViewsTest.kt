package com.zentabex.wdskd.views.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup.LayoutParams
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import com.zentabex.wdskd.R
import com.zentabex.wdskd.remote.model.VmApprenticeIndex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CustomViewsTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()

    /** Puts [v] in a frame with the given layout size, lays it out at width [w] and draws it. */
    private fun draw(v: View, w: Int, h: Int = LayoutParams.WRAP_CONTENT): Bitmap {
        FrameLayout(ctx).addView(v, LayoutParams(w, h))
        // The width is exact and the height is at most 400, so a view takes its own height.
        v.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(400, MeasureSpec.AT_MOST))
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)
        return Bitmap.createBitmap(w, v.measuredHeight, Bitmap.Config.ARGB_8888).also { v.draw(Canvas(it)) }
    }

    /**
     * Rightmost column with ink on row y, or -1 if the row is blank.
     */
    private fun inkRight(b: Bitmap, y: Int) = (b.width - 1 downTo 0).firstOrNull { Color.alpha(b.getPixel(it, y)) > 0 } ?: -1

    @Test
    fun contrastBarDrawsTrackProgressTipAndGapStripe() {
        val bar = ContrastBar(ctx, null).apply { setProgress1(0.5f) }
        val b = draw(bar, 200)
        assertEquals(20, b.height)
        val progress = ctx.getColor(R.color.contrast_bar_progress)
        assertEquals(progress, b.getPixel(50, 10))
        // Progress 0.5 of 200 px ends at 100. The tip carries the progress color to 104, then a
        // white stripe follows at 116 and the track at 150.
        assertEquals(progress, b.getPixel(104, 10))
        assertEquals(Color.WHITE, b.getPixel(116, 10))
        assertEquals(Color.parseColor("#DDDDDD"), b.getPixel(150, 10))
    }

    @Test
    fun alignedTextViewJustifiesAllLinesButTheLast() {
        val v = AlignedTextView(ctx, null).apply {
            textSize = 20f; setTextColor(Color.BLACK)
        }
        // The y run measures just under 295 px, so it takes a line of its own and " zz" falls to a
        // third line.
        v.text = "x".repeat(10) + " " + "y".repeat((295 / v.paint.measureText("y")).toInt()) + " zz"
        val b = draw(v, 300)
        assertEquals(3, v.layout.lineCount)
        val lh = Math.ceil((v.paint.fontMetrics.descent - v.paint.fontMetrics.ascent).toDouble()).toInt()
        val base = v.textSize.toInt() - 4
        // The first line is stretched past 250 of 300 px, while the last line stays short and
        // left-aligned.
        assertTrue(inkRight(b, base) > 250)
        assertTrue(inkRight(b, base + 2 * lh) < 60)

        // A line indented by two spaces keeps its first letter (the W reaches above the o).
        val indented = AlignedTextView(ctx, null).apply { textSize = 20f; setTextColor(Color.BLACK) }
        indented.text = "  Wo" + " oo".repeat(20)
        val drawn = draw(indented, 300)
        assertTrue((0 until 40).any { Color.alpha(drawn.getPixel(it, base - 9)) > 0 })
    }

    @Test
    fun defaultTextViewDrawsOutlinePassOnlyWhenItsAttributeIsSet() {
        fun redPixels(outline: Boolean): Int {
            val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.dtv_outline, "$outline")
                .addAttribute(R.attr.dtv_strokeColor, "#FF0000").addAttribute(R.attr.dtv_strokeWidth, "4px").build()
            val v = DefaultTextView(ctx, attrs).apply { textSize = 30f; setTextColor(Color.BLACK); text = "HHH" }
            val b = draw(v, 200)
            val px = IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) }
            // The black fill is always drawn, with or without the outline.
            assertTrue(px.any { it == Color.BLACK })
            return px.count { it == Color.RED }
        }
        assertTrue(redPixels(true) > 20)
        assertEquals(0, redPixels(false))
    }

    @Test
    fun incomeFriendViewShowsTheFirstThreeAvatarsWithImages() {
        val v = IncomeFriendView(ctx, null)
        // The second item has no image, and the fourth lies past the three avatar slots.
        val list = listOf("/a.png", null, "/c.png", "/d.png").map { img -> VmApprenticeIndex().apply { prenticeImg = img } }
        v.setDatas(list)
        val shown = listOf(R.id.ri_img_1, R.id.ri_img_2, R.id.ri_img_3).map { v.findViewById<View>(it).visibility }
        assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE), shown)
        assertEquals(3, (v.getChildAt(0) as android.view.ViewGroup).childCount)
    }
}
