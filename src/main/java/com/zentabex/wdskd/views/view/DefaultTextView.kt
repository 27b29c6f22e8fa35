/*
 * Text view that, when the outline attribute is on, paints each frame twice: first a round-joined
 * stroke in strokeColor at strokeWidth, then the normal fill in the original color on top, which
 * leaves an outline ring around the glyphs.
 */
package com.zentabex.wdskd.views.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.zentabex.wdskd.R

class DefaultTextView(context: Context, attrs: AttributeSet?, defStyle: Int) :
    AppCompatTextView(context, attrs, defStyle) {
    private var outlined = false
    private var strokeColor = 0
    private var strokeWidth = 0f
    private var originalColor = 0

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    init {
        initAttributes(context, attrs, defStyle)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyle: Int) {
        val a: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.DefaultTextView)
        outlined = a.getBoolean(R.styleable.DefaultTextView_dtv_outline, false)
        strokeColor = a.getColor(R.styleable.DefaultTextView_dtv_strokeColor, Color.WHITE)
        strokeWidth = a.getDimension(R.styleable.DefaultTextView_dtv_strokeWidth, 1f)
        // Drops the font's extra top and bottom padding from the text's measured height.
        includeFontPadding = false
        a.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        if (!outlined) {
            super.onDraw(canvas)
            return
        }
        // The color is read fresh on each frame, which works only because the end of this method
        // restores it.
        originalColor = currentTextColor
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeMiter = 10F
        setTextColor(strokeColor)
        paint.strokeWidth = strokeWidth
        super.onDraw(canvas)
        // Resetting the style and width returns the paint to a plain fill for the second pass.
        paint.style = Paint.Style.FILL
        paint.strokeWidth = 0F
        setTextColor(originalColor)
        super.onDraw(canvas)
    }
}
