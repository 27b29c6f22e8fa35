/*
 * Inflates a fixed action-bar layout into this RelativeLayout and caches its child views so
 * callers can set the title, up icon and back click handler, or reach the text views directly. The
 * lookups run once, during construction, and each later call reads those cached references. The
 * setters return this, so calls can be chained. setCloseView swaps only the cached close reference
 * that both getters return; the view inside the layout is left as it is.
 */
package com.zentabex.wdskd.about_cocos.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.base.helper.applyAndroid9StatusGap
import com.android.base.helper.visible
import com.zentabex.wdskd.R

class ActionBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr) {

    private var rootView: View? = null

    private var upView: TextView? = null
    private var iconView: ImageView? = null
    private var clickView: View? = null
    private var moreView: TextView? = null
    private var titleView: TextView? = null
    private var closeView: TextView? = null
    private var containerLayout: ConstraintLayout? = null

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        // Passing this as root attaches the layout to this view, so the returned rootView is this
        // view itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_action_bar, this)

        upView = findChildView(R.id.actionbar_txt_up)
        clickView = findChildView(R.id.actionbar_click_back)
        iconView = findChildView(R.id.actionbar_img_back)
        moreView = findChildView(R.id.actionbar_txt_right)
        titleView = findChildView(R.id.actionbar_txt_title)
        closeView = findChildView(R.id.actionbar_txt_close)
        containerLayout = findChildView(R.id.ll_container)
        // The gap helper runs right after the lookup, so it gets the container found in the
        // layout, or null if the id is absent.
        containerLayout.applyAndroid9StatusGap()
    }

    /**
     * V comes from the caller's expected type and is not checked here; the result is null when the
     * id is absent or rootView is not yet set.
     */
    fun <V : View> findChildView(id: Int) : V? {
        return rootView?.findViewById(id)
    }

    fun getCloseView(): TextView? {
        return closeView
    }

    /**
     * Same field as getCloseView; both reflect any replacement made by setCloseView.
     */
    fun getTvColse1(): TextView? {
        return closeView
    }

    /**
     * A null listener disables the up view and also clears the click handler on the back click
     * area.
     */
    fun setBackClickListener(listener: OnClickListener?): ActionBarView {
        upView.visible()?.isEnabled = listener != null
        clickView?.setOnClickListener(listener)
        return this
    }

    fun setTitle(text: String?): ActionBarView {
        titleView?.text = text
        return this
    }

    fun setUpIcon(@DrawableRes icon: Int): ActionBarView {
        // The icon is placed on the left; the zeros leave top, right and bottom empty.
        upView?.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
        return this
    }

    fun getUpView(): TextView? {
        return upView
    }

    fun getMoreView(): TextView? {
        return moreView
    }

    fun getTitleView(): TextView? {
        return titleView
    }

    /**
     * Only the reference is replaced; the new view is not added to this layout.
     */
    fun setCloseView(view: TextView?) {
        this.closeView = view
    }
}
