package com.zentabex.wdskd.views.dialogfragment.busView

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.AnimRes
import com.zentabex.wdskd.popup.contract.AnimationCallback
import com.zentabex.wdskd.popup.contract.PopupComponent
import com.zentabex.wdskd.popup.contract.PopupSpec

/**
 * Decorator around another PopupComponent. It adds an optional animated inflated view on top of
 * the wrapped component's own enter and exit animations.
 */
abstract class BasePopView(val component: PopupComponent) : PopupComponent {
    override fun createView(inflater: LayoutInflater, parent: ViewGroup?, spec: PopupSpec?): View? {
        return component.createView(inflater, parent, spec)
    }

    /**
     * Hands the content view to the spec. Styles override it to also wire their close button and
     * apply the config's visibility.
     */
    open fun bindContent(spec: PopupSpec?, contentView: View) {
        spec?.bindContent(contentView)
    }

    protected abstract fun getInflatedView(): View?

    override fun startEnterAnimation(context: Context, @AnimRes animRes: Int, animated: Boolean) {
        component.startEnterAnimation(context, animRes, animated)
        // The wrapped component animates first. The inflated view is made visible and animated
        // only when animation is on and a subclass supplies a view.
        if (animated && getInflatedView() != null) {
            getInflatedView()?.visibility = View.VISIBLE
            val animation = AnimationUtils.loadAnimation(context, animRes)
            getInflatedView()?.startAnimation(animation)
        }
    }

    override fun startExitAnimation(
        context: Context,
        @AnimRes animRes: Int,
        animated: Boolean,
        listener: AnimationCallback
    ) {
        // With an inflated view, the wrapped exit animation starts only after its own exit
        // animation ends and the view is GONE. Otherwise it runs at once.
        if (animated && getInflatedView() != null) {
            val animation = AnimationUtils.loadAnimation(context, animRes)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {

                }

                override fun onAnimationEnd(animation: Animation?) {
                    getInflatedView()!!.visibility = View.GONE
                    component.startExitAnimation(context, animRes, animated, listener)
                }

                override fun onAnimationRepeat(animation: Animation?) {

                }

            })
            getInflatedView()!!.startAnimation(animation)
        } else {
            component.startExitAnimation(context, animRes, animated, listener)
        }
    }
}
