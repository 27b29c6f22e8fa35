/*
 * Replaces the text view's own drawing with a per-line pass that spreads leftover width between
 * characters. onDraw walks the layout's lines and advances a shared baselineY by a line height it
 * computes itself. Each line except the last that doesn't end in a newline goes to
 * drawJustifiedLine, and the rest are drawn unchanged from x = 0. drawJustifiedLine reads
 * baselineY and viewWidth, so onDraw must set both first. It draws one glyph at a time so that
 * each step can add the same gap.
 */
package com.zentabex.wdskd.views.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.text.StaticLayout
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.zentabex.wdskd.R

class AlignedTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?,
    defStyle: Int = 0
) :
    AppCompatTextView(context, attrs, defStyle) {
    private var baselineY = 0
    private var viewWidth = 0
    private var justified = false
    private var fillColor = 0
    private var typefaceStyle = 0
    private var hasTypeface = false

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.DefaultTextView)
        justified = a.getBoolean(R.styleable.DefaultTextView_dtv_outline, false)
        fillColor = a.getColor(R.styleable.DefaultTextView_dtv_strokeColor, Color.WHITE)
        a.getDimension(R.styleable.DefaultTextView_dtv_strokeWidth, 1f)
        a.recycle()
        hasTypeface = typefaceStyle != -1
        if (hasTypeface) {
            typeface
        }
    }

    private fun drawJustifiedLine(canvas: Canvas, start: Int, lineText: String, textWidth: Float) {
        var startX = 0f
        var textToDraw = lineText
        // A line starting with two spaces draws one space and then skips both, so the indent takes
        // one space's width.
        if (startsWithIndent(start, lineText)) {
            canvas.drawText(" ", startX, baselineY.toFloat(), paint)
            val width = StaticLayout.getDesiredWidth(" ", paint)
            startX += width
            textToDraw = lineText.substring(2)
        }
        // Without an indent, the spare width (viewWidth - textWidth) is split over length - 1
        // gaps: a 300 px view, 260 px of text and 5 characters give 10 px after each character.
        val gaps = textToDraw.length - 1
        var gapWidth = (viewWidth - textWidth) / gaps.toFloat()
        var i = 0

        // Draw indents if they are present
        val indent = if (textToDraw.length > 2 && textToDraw[0] == '\u3000' && textToDraw[1] == '\u3000') 2
            .also {
                val indentString = textToDraw.substring(0, it)
                val indentSize = StaticLayout.getDesiredWidth(indentString, paint)
                canvas.drawText(indentString, startX, baselineY.toFloat(), paint)
                startX += indentSize
            } else 0
        i = indent
        // The gap is recomputed so that a leading ideographic-space pair stays outside the spread:
        // with 10 characters, 2 of them the indent, 7 gaps share the spare width among the 8
        // characters that remain.
        gapWidth = (viewWidth - textWidth) / (gaps - indent).toFloat()
        while (i < textToDraw.length) {
            val str = textToDraw[i].toString()
            canvas.drawText(str, startX, baselineY.toFloat(), paint)
            val desiredWidth = StaticLayout.getDesiredWidth(str, paint)
            // The gap is also added after the last character, but that only moves startX past the
            // line and draws nothing extra.
            startX += desiredWidth + gapWidth
            i++
        }
    }

    /**
     * Only ASCII spaces count here, and more than three characters are required; ideographic
     * indents are handled later in drawJustifiedLine.
     */
    private fun startsWithIndent(start: Int, lineText: String): Boolean {
        return lineText.length > 3 && lineText[0] == ' ' && lineText[1] == ' '
    }

    /**
     * A line ending in a newline closes a paragraph, so it keeps its natural spacing; null or
     * empty lines are never justified.
     */
    private fun isJustifiable(lineText: String?): Boolean {
        return if (lineText == null || lineText.isEmpty() || lineText[lineText.length - 1] == '\n') {
            false
        } else true
    }

    override fun onDraw(canvas: Canvas) {
        // Since super.onDraw is never called, the paint's color and drawable state have to be
        // copied in by hand before drawing.
        paint.color = currentTextColor
        paint.drawableState = drawableState
        viewWidth = measuredWidth
        val text = text.toString()
        // The first baseline is approximated by the text size, so 40 px text puts line one at y =
        // 40.
        baselineY = 0
        baselineY += textSize.toInt()
        // With no layout yet, nothing is drawn at all, because the default drawing is not used.
        val layout = layout ?: return
        val fontMetrics = paint.fontMetrics
        // Line height comes from the font metrics rather than the layout's line positions: ascent
        // -40 and descent 10 give 50, and with spacingMultiplier 1.2 and spacingAdd 0 each
        // baseline moves 60 px.
        val fontHeight = Math.ceil((fontMetrics.descent - fontMetrics.ascent).toDouble()).toInt()
        val lineHeight = (fontHeight * layout.spacingMultiplier + layout.spacingAdd).toInt()
        val length = layout.lineCount
        var i = 0
        while (i < length) {
            val lineStart = layout.getLineStart(i)
            val lineEnd = layout.getLineEnd(i)
            val lineWidth = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, paint)
            var lineText = text.substring(lineStart, lineEnd)
            // The last line is never justified, so a short closing line isn't stretched across the
            // width.
            if (i < layout.lineCount - 1) {
                if (isJustifiable(lineText)) {
                    drawJustifiedLine(canvas, lineStart, lineText, lineWidth)
                } else {
                    canvas.drawText(lineText, 0f, baselineY.toFloat(), paint)
                }
            } else {
                canvas.drawText(lineText, 0f, baselineY.toFloat(), paint)
            }

            baselineY += lineHeight
            i++
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }
}
