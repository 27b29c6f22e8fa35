package com.zentabex.wdskd.popup

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import com.zentabex.wdskd.R
import com.zentabex.wdskd.about_cocos.base.BaseDialogFragment
import com.zentabex.wdskd.popup.contract.AnimationCallback
import com.zentabex.wdskd.popup.contract.PopupComponent
import com.zentabex.wdskd.popup.contract.PopupSpec
import com.zentabex.wdskd.popup.controller.PopupStyleOneView
import com.zentabex.wdskd.popup.controller.PopupStyleThreeView
import com.zentabex.wdskd.popup.controller.PopupStyleTwoView
import com.zentabex.wdskd.views.dialogfragment.busView.ClickDismissPopView
import com.zentabex.wdskd.views.dialogfragment.busView.StubPopView
import com.zentabex.wdskd.views.dialogfragment.model.PopConfig
import io.reactivex.disposables.CompositeDisposable

/**
 * Full-screen popup host. It is configured through a builder chain
 * (`create(layout).setPopConfig(..).setType(..).setShowCall { .. }.showOnClick(activity)`) and
 * builds its view from the popup components: a dimmed background that closes the popup on tap when
 * the config is cancelable, wrapped by the content component the type selects.
 *
 * Layout, type, colour and config are kept in the arguments and survive recreation; the show and
 * close callbacks do not, so a popup restored by the system closes itself.
 */
class PopupFragment : BaseDialogFragment(), PopupSpec {

    private var showCall: ((PopupFragment, View, CompositeDisposable) -> Unit)? = null
    private var closeCallback: ((PopupFragment) -> Unit)? = null
    private var component: PopupComponent? = null
    private var exiting = false

    private fun args(): Bundle = arguments ?: Bundle().also { arguments = it }

    fun setPopConfig(config: PopConfig): PopupFragment {
        args().putParcelable(KEY_CONFIG, config)
        return this
    }

    /**
     * 0 places the layout given to create() on the dimmed background; 1, 2 and 3 show the
     * matching style layout instead and hand that to the show call.
     */
    fun setType(type: Int): PopupFragment {
        args().putInt(KEY_TYPE, type)
        return this
    }

    /**
     * Runs once the content view exists, with this popup, the content view and the popup's own
     * disposable container, which is cleared when the popup's view goes away.
     */
    fun setShowCall(call: (PopupFragment, View, CompositeDisposable) -> Unit): PopupFragment {
        showCall = call
        return this
    }

    /**
     * Replaces the default close (exit animation, then dismiss) for background taps and the style
     * close button; the callback decides itself whether and how the popup goes away.
     */
    fun setCloseCallback(callback: (PopupFragment) -> Unit): PopupFragment {
        closeCallback = callback
        return this
    }

    /**
     * Colour of the background layer; without it the background keeps its dim mask.
     */
    fun setBackgroundColorRes(@ColorRes colorRes: Int): PopupFragment {
        args().putInt(KEY_COLOR, colorRes)
        return this
    }

    /**
     * Shows the popup over the activity. A popup that is already showing, or an activity that is
     * finishing, shows nothing more, so repeated taps on the same trigger open it once.
     */
    fun showOnClick(activity: Activity): PopupFragment {
        if (isAdded || activity.isFinishing || activity.isDestroyed) {
            return this
        }
        show(activity.fragmentManager, PopupFragment::class.java.simpleName)
        return this
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int = R.layout.fragment_popup

    override fun isFullScreen(): Boolean = true

    /**
     * Outside taps are handled by the background component, which asks isCancelable().
     */
    override fun isCancelableOnTouchOutside(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState) as ViewGroup
        if (getLayoutRes() == 0) {
            return root
        }
        val popup = buildComponent(args().getInt(KEY_TYPE))
        component = popup
        exiting = false
        val content = popup.createView(inflater, root, this)
        if (content != null) {
            root.addView(content)
            popup.startEnterAnimation(inflater.context, R.anim.fade_in, true)
        }
        return root
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    private fun buildComponent(type: Int): PopupComponent {
        return when (type) {
            TYPE_STYLE_ONE -> PopupStyleOneView(ClickDismissPopView())
            TYPE_STYLE_TWO -> PopupStyleTwoView(ClickDismissPopView())
            TYPE_STYLE_THREE -> PopupStyleThreeView(ClickDismissPopView())
            else -> StubPopView(ClickDismissPopView())
        }
    }

    @LayoutRes
    override fun getLayoutRes(): Int = args().getInt(KEY_LAYOUT)

    @ColorRes
    override fun getColorRes(): Int = args().getInt(KEY_COLOR)

    override fun getConfig(): PopConfig? = args().getParcelable(KEY_CONFIG)

    /**
     * Without a config the popup is cancelable, as PopConfig.Builder's default is.
     */
    override fun isCancelable(): Boolean = getConfig()?.isCancelable ?: true

    override fun bindContent(contentView: View) {
        val container = disposable ?: return
        showCall?.invoke(this, contentView, container)
    }

    /**
     * With a close callback the callback decides; otherwise the content and background play their
     * exit animations and the popup is dismissed when they end.
     */
    override fun onDismiss() {
        val callback = closeCallback
        if (callback != null) {
            callback(this)
            return
        }
        val popup = component
        val context = resolveActivity()
        if (popup == null || context == null) {
            dismissIfAdded(this)
            return
        }
        if (exiting) {
            return
        }
        exiting = true
        popup.startExitAnimation(context, R.anim.anim_center_view, true, object : AnimationCallback {
            override fun onFinish() {
                dismissIfAdded(this@PopupFragment)
            }
        })
    }

    override fun onDestroyView() {
        component = null
        super.onDestroyView()
    }

    /**
     * Clicks that belong to the popup itself rather than to the screen that built it.
     */
    object CloseClickListener {
        /**
         * Hands the click to the popup's own close handling: its close callback when set,
         * otherwise the animated dismiss.
         */
        fun onClick(popup: PopupFragment) {
            popup.onDismiss()
        }
    }

    companion object {
        private const val KEY_LAYOUT = "popup_layout"
        private const val KEY_TYPE = "popup_type"
        private const val KEY_COLOR = "popup_color"
        private const val KEY_CONFIG = "popup_config"

        private const val TYPE_STYLE_ONE = 1
        private const val TYPE_STYLE_TWO = 2
        private const val TYPE_STYLE_THREE = 3

        /**
         * A popup whose content is the given layout.
         */
        @JvmStatic
        fun create(@LayoutRes layout: Int): PopupFragment {
            val popup = PopupFragment()
            popup.arguments = Bundle().apply { putInt(KEY_LAYOUT, layout) }
            return popup
        }

        /**
         * Dismisses the popup when it is attached to an activity; otherwise does nothing.
         */
        @JvmStatic
        fun dismissIfAdded(popup: PopupFragment) {
            if (popup.isAdded) {
                popup.dismiss()
            }
        }
    }
}
