/*
 * Inflates the spec's layout into a ViewStub in the wrapped component's view, then hands it to the
 * spec. BasePopView then shows and animates it on enter and exit.
 */
package com.zentabex.wdskd.views.dialogfragment.busView

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.android.base.helper.ViewUtils
import com.zentabex.wdskd.R
import com.zentabex.wdskd.popup.contract.PopupComponent
import com.zentabex.wdskd.popup.contract.PopupSpec

class StubPopView(component: PopupComponent) : BasePopView(component) {
    private var stubView: View? = null // 存储动态加载的布局

    override fun createView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        spec: PopupSpec?
    ): View? {
        val view = super.createView(inflater, parent, spec)
        val viewStub = ViewUtils.findView(view, R.id.view_stub) as ViewStub
        // Needs a non-null spec and a view_stub in the wrapped view. A ViewStub can only inflate
        // once.
        viewStub.layoutResource = spec!!.getLayoutRes()
        stubView = viewStub.inflate()
        // A clickable view takes taps on the content, so they do not reach a click listener on a
        // parent.
        getInflatedView()?.isClickable=true
        getInflatedView()?.let { spec.bindContent(it) }
        return view

    }

    override fun getInflatedView(): View? {
        return stubView
    }
}
