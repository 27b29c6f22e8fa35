/*
 * Base for dialog fragments whose dialog is styled in onCreateView. The dialog gets no title and a
 * transparent wrap-content window, and the back key is swallowed. An immersion bar is set up, and
 * the system bars stay hidden because the window is shown unfocusable and copies the host
 * activity's system UI flags. When isFullScreen is true, onStart stretches the window to full
 * screen with no dimming. Subclasses supply the layout and the full-screen and outside-touch
 * choices, and may load data in initData once the activity is created. An RxJava container lives
 * from onCreateView to onDestroyView, and show swallows runtime errors.
 */
package com.zentabex.wdskd.about_cocos.base

import android.app.Activity
import android.app.DatePickerDialog
import android.app.DialogFragment
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.app.FragmentManager
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.IdRes
import com.gyf.immersionbar.ImmersionBar
import io.reactivex.disposables.CompositeDisposable

/**
 * DialogFragment 基类，主要适用于dialog 模式全屏显示
 */
abstract class BaseDialogFragment : DialogFragment() {

    @JvmField
    protected var disposable: CompositeDisposable? = null
    /**
     * Set at the end of onCreateView; findView and the system UI listener read it.
     */
    private var rootView: View? = null

    interface DismissCallback {
        fun onDismiss()
    }

    private var dismissCallback: DismissCallback? = null
    /**
     * Captured in onAttach, so resolveActivity still has an activity when getActivity returns
     * null.
     */
    private var mActivity: Activity? = null
    private val tag: String = this.javaClass.simpleName

    protected abstract fun getLayoutId(savedInstanceState: Bundle?): Int
    /**
     * 窗口是否可以覆盖在状态栏和导航栏上
     */
    protected val isOverlayEnabled: Boolean
        get() = false

    protected abstract fun isFullScreen(): Boolean

    protected abstract fun isCancelableOnTouchOutside(): Boolean

    /**
     * 0 here means the full-screen window in onStart does not darken what lies behind it.
     */
    protected val dimAmount: Float
        /**
         * 窗口暗度；0为全透明，1为全黑
         */
        get() = 0f

    protected val isBackKeyEnabled: Boolean
        /**
         * 是否对返回键进行监听
         */
        get() = true

    protected open fun initData(savedInstanceState: Bundle?) {}

    protected val isImmersionEnabled: Boolean
        /**
         * 沉浸式功能；默认开启
         */
        get() = true

    /**
     * Null until onCreateView has inflated the layout.
     */
    protected fun <T : View> findView(@IdRes id: Int): T? {
        return if (rootView != null) {
            rootView!!.findViewById<T>(id)
        } else null
    }

    protected fun initImmersionBar() {
        ImmersionBar.with(this).init()
    }


    private fun installBackKeyListener(shouldListen: Boolean) {
        if (shouldListen) {
            // The listener returns true for every back-key event, down and up, so back never
            // cancels the dialog; other keys fall through to default handling.
            dialog?.setOnKeyListener { di, keyCode, event -> isBackKey(di, keyCode, event) }
        }
    }

    private fun isBackKey(
        di: DialogInterface,
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        return keyCode == KeyEvent.KEYCODE_BACK
    }

    private fun hideSystemUi(view: View?) {
        if (view == null) {
            return
        }
        view.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE)
    }


    fun resolveActivity(): Activity? {
        return activity ?: mActivity
    }

    /**
     * The callback runs even when dismissing the dialog threw, since the exception is only
     * printed.
     */
    override fun dismiss() {
        try {
            dialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        dismissCallback?.onDismiss()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A context that is not an Activity makes this cast throw ClassCastException.
        mActivity = context as Activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 初始化Rxjava
        disposable = CompositeDisposable()

        val dialog = dialog
        if (dialog != null) {
            // Window features must be requested before content is added, so this comes ahead of
            // inflation.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCanceledOnTouchOutside(isCancelableOnTouchOutside())
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            installBackKeyListener(isBackKeyEnabled)
            if (isImmersionEnabled) {
                initImmersionBar()
            }
            if (!isOverlayEnabled) {
                // 显示前窗口不获取焦点，显示后再恢复
                dialog.window?.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                )
                resolveActivity()?.window?.let {
                    // The dialog takes the activity's system UI flags, so the bars stay hidden.
                    dialog.window?.decorView?.systemUiVisibility = it.decorView.systemUiVisibility
                }
                // After showing, focus is restored and updateViewLayout pushes the changed flags
                // to the already-added window; each step is wrapped so that a failure is only
                // printed.
                dialog.setOnShowListener {
                    try {
                        this.dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        val windowManager =
                            resolveActivity()?.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                        val window = this.dialog?.window
                        if (window != null && windowManager != null) {
                            windowManager.updateViewLayout(window.decorView, window.attributes)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        // With a non-null container, the layout is attached to it, and the container is what gets
        // returned and stored.
        val view = inflater.inflate(getLayoutId(savedInstanceState), container)
        // Any system UI visibility change, such as bars shown by a swipe, reapplies the hide flags
        // to the root view.
        view.setOnSystemUiVisibilityChangeListener {
            if (!isOverlayEnabled) {
                hideSystemUi(rootView)
            }
        }
        rootView = view

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 释放Rxjava
        disposable?.clear()
        disposable = null
    }

    override fun onStart() {
        super.onStart()
        if (isFullScreen()) {
            // 全屏代码
            val dialog = dialog
            if (dialog != null) {
                // On API 19 and below, progress and date picker dialogs get a transparent
                // background before being stretched.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    if (dialog is ProgressDialog || dialog is DatePickerDialog) {
                        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    }
                }

                val window = dialog.window
                if (window != null) {
                    window.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // The attributes are read, changed and assigned back, and the assignment makes
                    // the window apply the new dim amount.
                    val lp = window.attributes
                    lp.dimAmount = dimAmount
                    window.attributes = lp
                }
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // A RuntimeException from showing, such as one thrown after the state is saved, is
            // dropped, so the dialog is simply not shown.
            super.show(manager, tag)
        } catch (e: RuntimeException) {
        }
    }
}
