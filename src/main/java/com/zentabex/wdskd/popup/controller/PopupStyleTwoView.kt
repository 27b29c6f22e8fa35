/*
 * Style-two popup body, built the same way as the other styles: after BasePopView creates the
 * container, createView inflates the style-two layout into the vs_content_style_one stub, stops
 * clicks from passing through it and binds the spec. bindContent runs the spec's own binding, then
 * hooks the close icon to spec.onDismiss and, only when a config exists, toggles the close icon by
 * isCancelable and tripleClampView by isDismissible.
 */
package com.zentabex.wdskd.popup.controller

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import com.android.base.helper.ViewUtils
import com.zentabex.wdskd.R
import com.zentabex.wdskd.popup.contract.PopupComponent
import com.zentabex.wdskd.popup.contract.PopupSpec
import com.zentabex.wdskd.views.dialogfragment.busView.BasePopView

class PopupStyleTwoView : BasePopView {
    //布局中，popup content需要动态导入该View
    private var inflatedView: View? = null

    constructor(component: PopupComponent) : super(component)

    override fun createView(inflater: LayoutInflater, parent: ViewGroup?, spec: PopupSpec?): View? {
        val containerView = super.createView(inflater, parent, spec)
        //xml stub
        val stubView = ViewUtils.findView(containerView, R.id.vs_content_style_one) as ViewStub
        // The layout must be set before inflate(), which swaps the stub for that layout.
        stubView.layoutResource = R.layout.layout_basepop_stylle_two
        val inflatedView = stubView.inflate()
        //拦截点击事件，避免弹窗层被穿透
        inflatedView.isClickable = true
        // Searching from rootView lets bindContent find the close icon and tripleClampView
        // anywhere in the container's hierarchy, not just inside the style-two layout.
        val contentView = inflatedView.rootView
        bindContent(spec, contentView)

        this.inflatedView = inflatedView
        return containerView
    }

    override fun getInflatedView(): View? {
        return inflatedView
    }

    override fun bindContent(spec: PopupSpec?, contentView: View) {
        spec?.bindContent(contentView)

        val closeView = ViewUtils.findView(contentView, R.id.iv_pop_close) as ImageView?
        val tripleClampView = ViewUtils.findView(contentView, R.id.tripleClampView) as View?

        closeView?.setOnClickListener { spec?.onDismiss() }

        val config = spec?.getConfig()

        // With no config, both views keep the visibility set in the layout.
        if (config != null) {
            //close
            closeView?.visibility = if (config.isCancelable) View.VISIBLE else View.GONE
            //content
            tripleClampView?.visibility = if (config.isDismissible) View.VISIBLE else View.GONE
        }
    }
}
