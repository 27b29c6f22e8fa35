/*
 * Style-three popup body: createView fills the container's vs_content_style_one stub with the
 * style-three layout, makes it absorb clicks and binds the spec. bindContent lets the spec fill
 * the view, wires the close icon to spec.onDismiss and, if a config exists, shows the close icon
 * when it is cancelable and tripleClampView when it is dismissible. The inflated view is kept for
 * getInflatedView.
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

class PopupStyleThreeView : BasePopView {
    //布局中，popup content需要动态导入该View
    private var inflatedView: View? = null

    constructor(component: PopupComponent) : super(component)

    override fun createView(inflater: LayoutInflater, parent: ViewGroup?, spec: PopupSpec?): View? {
        val containerView = super.createView(inflater, parent, spec)
        //xml stub
        val stubView = ViewUtils.findView(containerView, R.id.vs_content_style_one) as ViewStub
        // Must be set before inflate(); this style reuses the stub id from style one with a
        // different layout.
        stubView.layoutResource = R.layout.layout_basepop_stylle_three
        val inflatedView = stubView.inflate()
        //拦截点击事件，避免弹窗层被穿透
        inflatedView.isClickable = true
        // rootView is the top of the hierarchy the inflated view now sits in, so bindContent
        // searches the whole container and not only the style-three layout.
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
