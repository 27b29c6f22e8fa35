/*
 * Gives a popup a full-screen background that fades its inner container in and out and dismisses
 * on a tap anywhere on the root when the spec is cancelable. createView stores the container that
 * both animations act on, so it must run before either animation, or they do nothing.
 */
package com.zentabex.wdskd.views.dialogfragment.busView

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.android.base.helper.ViewUtils
import com.zentabex.wdskd.R
import com.zentabex.wdskd.popup.contract.AnimationCallback
import com.zentabex.wdskd.popup.contract.PopupComponent
import com.zentabex.wdskd.popup.contract.PopupSpec

class ClickDismissPopView : PopupComponent {
    private var rootLayout: ViewGroup? = null

    override fun createView(inflater: LayoutInflater, parent: ViewGroup?, spec: PopupSpec?): View {
        val vRoot = inflater.inflate(R.layout.pop_background, parent, false)
        rootLayout = ViewUtils.findView(vRoot, R.id.pop_container) as ViewGroup?
        spec?.getColorRes()?.takeIf { it > 0 }?.let { rootLayout?.setBackgroundResource(it) }
        // The listener is on the root, so it only gets taps that no clickable child above it has
        // taken.
        vRoot.setOnClickListener { v: View? -> handleClick(spec, v) }
        return vRoot
    }

    private fun handleClick(spec: PopupSpec?, view: View?) {
        // A null spec, or one that is not cancelable, leaves the popup open.
        if (spec?.isCancelable() == true) {
            spec.onDismiss()
        }
    }

    override fun startEnterAnimation(context: Context, animRes: Int, animated: Boolean) {
        rootLayout?.let { contentLayout ->
            if (contentLayout.visibility == View.GONE) {
                contentLayout.visibility = View.VISIBLE
            }
            // Always fades in with its own animation, whatever animRes and animated hold.
            val animation = AnimationUtils.loadAnimation(context, R.anim.fade_in)
            contentLayout.startAnimation(animation)
        }
    }

    override fun startExitAnimation(
        context: Context, animRes: Int, animated: Boolean,
        listener: AnimationCallback
    ) {
        rootLayout?.let { contentLayout ->
            val animation = AnimationUtils.loadAnimation(context, R.anim.fade_out)
            contentLayout.startAnimation(animation)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    // The container is hidden only after the fade-out ends, and only then is the
                    // listener told the exit is done. With no container, the listener is never
                    // called.
                    rootLayout!!.visibility = View.GONE
                    listener.onFinish()
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
        }


    }
}
