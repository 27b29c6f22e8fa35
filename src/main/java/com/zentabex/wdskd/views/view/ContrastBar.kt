/*
 * Draws a rounded progress bar whose filled part ends in a slanted edge, followed by a thin
 * diagonal stripe in the gap color. The view renders in a software layer. onDraw paints the grey
 * rounded background first, then switches progressPaint to SRC_IN so the fill, the slanted end and
 * the stripe land only where that background already has pixels, which keeps them inside the
 * rounded corners. onMeasure stores the measured size in barWidth and barHeight, which onDraw uses
 * for every shape, so a height set through setBarHeight1 lasts only until the next measure.
 */
package com.zentabex.wdskd.views.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

class ContrastBar : View {
    var progress = 0f
    var barHeight = 0
    private var barWidth = 0
    var parallelWidth = 12
    private lateinit var backgroundPaint: Paint
    private lateinit var progressPaint: Paint
    private lateinit var xfermode: PorterDuffXfermode
    var radius = 50
        set(value) {
            field = value
            invalidate()
        }
    private var gapColor = Color.WHITE
    var rightPath = Path()
    var overlyingRect = RectF()
    var underlyingRect = RectF()
    var parallelPath = Path()

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, -1)

    constructor(
        context: Context?, attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // A software layer renders into an offscreen bitmap, so SRC_IN blends only with the pixels
        // this view drew.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        progressPaint.textSize = 60f
        progressPaint.color = Color.parseColor("#61BF5C")
        backgroundPaint.color = Color.parseColor("#DDDDDD")
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }

    fun getBarHeight1(): Int {
        return barHeight
    }

    fun setBarHeight1(height: Int) {
        barHeight = height
        invalidate()
    }

    fun getProgress1(): Float {
        return progress
    }

    fun setProgress1(progress: Float) {
        this.progress = progress
        // The value is stored even when it is outside 0..1, but only in-range values trigger a
        // redraw.
        if (progress in 0f..1f) invalidate()
    }

    fun setGapColor(gapColor: Int) {
        this.gapColor = gapColor
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        underlyingRect[0f, 0f, barWidth.toFloat()] = barHeight.toFloat()
        canvas.drawRoundRect(underlyingRect, radius.toFloat(), radius.toFloat(), backgroundPaint)
        if (progress == 0f) return
        //先填充底色
        progressPaint.color = backgroundPaint.color
        canvas.drawRoundRect(underlyingRect, radius.toFloat(), radius.toFloat(), progressPaint)
        //再填充进度
        progressPaint.color = ContextCompat.getColor(context, 2131034187)
        // The mode is never cleared, so it stays on progressPaint for the rest of this pass and
        // for every later one.
        progressPaint.xfermode = xfermode
        overlyingRect[0f, 0f, barWidth * progress] = barHeight.toFloat()
        canvas.drawRoundRect(overlyingRect, radius.toFloat(), radius.toFloat(), progressPaint)
        val border = barWidth * progress
        val bendSize = 20

        // 进度末端的斜边
        val startX = border - bendSize
        val startY = 0f

        val rightTopX = border
        val rightTopY = 0f
        val rightBottomX = border
        val rightBottomY = barHeight.toFloat()
        val leftBottomX = border - bendSize
        val leftBottomY = barHeight.toFloat()
        rightPath.reset()
        rightPath.moveTo(startX, startY)
        rightPath.lineTo(leftBottomX, leftBottomY)
        rightPath.lineTo(rightBottomX, rightBottomY)
        rightPath.lineTo(rightTopX + barHeight, rightTopY)
        rightPath.close()

        canvas.drawPath(rightPath, progressPaint)
        // 斜向间隔条
        progressPaint.color = gapColor
        parallelPath.reset()
        // The stripe follows the same slope and is parallelWidth wide; in the example above it
        // spans (120,0), (132,0), (112,20), (100,20).
        parallelPath.moveTo(border + barHeight, 0f)

        parallelPath.lineTo(border + barHeight + parallelWidth, 0f)
        parallelPath.lineTo(border + parallelWidth, barHeight.toFloat())
        parallelPath.lineTo(border, barHeight.toFloat())

        parallelPath.close()
        canvas.drawPath(parallelPath, progressPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        var desiredWidth = MeasureSpec.getSize(widthMeasureSpec)
        var desiredHeight = MeasureSpec.getSize(heightMeasureSpec)

        // A wrap_content height falls back to 20 px, while the width always takes the spec's size.
        if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            desiredHeight = 20
        }

        if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT && layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            desiredHeight = 20
        }

        // These values overwrite any barHeight set by hand, so the bar always fills the measured
        // box.
        barWidth = desiredWidth
        barHeight = desiredHeight
        setMeasuredDimension(desiredWidth, desiredHeight)
    }

    companion object
}
