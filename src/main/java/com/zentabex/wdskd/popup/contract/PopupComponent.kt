package com.zentabex.wdskd.popup.contract

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AnimRes

/**
 * Contract a pop-up host drives: it builds the view once, then plays enter and exit animations;
 * the exit animation reports completion through the callback.
 */
interface PopupComponent {
    /**
     * 创建 View
     *
     * @param inflater LayoutInflater
     * @param parent   parent view
     * @return 创建的 view
     */
    fun createView(inflater: LayoutInflater, parent: ViewGroup?, spec: PopupSpec?): View?

    /**
     * 开始进入动画
     */
    fun startEnterAnimation(context: Context, @AnimRes animRes: Int, animated: Boolean)

    /**
     * 开始离开动画
     */
    fun startExitAnimation(
        context: Context,
        @AnimRes animRes: Int,
        animated: Boolean,
        listener: AnimationCallback
    )
}
