package com.zentabex.wdskd.background

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View

/**
 * Animated gradient background for a view: the gradient's two colours slowly swap back and forth.
 * It runs until the view is detached from its window.
 */
class BackgroundGradientAnimator {

    private var targetView: View? = null
    private var animator: ValueAnimator? = null
    private val evaluator = ArgbEvaluator()
    private val drawable = GradientDrawable(
        GradientDrawable.Orientation.LEFT_RIGHT,
        intArrayOf(START_COLOR, END_COLOR)
    )

    /**
     * The view whose background becomes the gradient when start() runs.
     */
    fun setTargetView(view: View) {
        targetView = view
    }

    fun start() {
        val view = targetView ?: return
        animator?.cancel()
        view.background = drawable
        val anim = ValueAnimator.ofFloat(0f, 1f)
        anim.duration = DURATION_MS
        anim.repeatCount = ValueAnimator.INFINITE
        anim.repeatMode = ValueAnimator.REVERSE
        anim.addUpdateListener {
            val fraction = it.animatedValue as Float
            val first = evaluator.evaluate(fraction, START_COLOR, END_COLOR) as Int
            val second = evaluator.evaluate(fraction, END_COLOR, START_COLOR) as Int
            drawable.setColors(intArrayOf(first, second))
        }
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                anim.cancel()
            }
        })
        animator = anim
        anim.start()
    }

    private companion object {
        val START_COLOR = Color.parseColor("#FFB22C")
        val END_COLOR = Color.parseColor("#FD4E3C")
        const val DURATION_MS = 2000L
    }
}
