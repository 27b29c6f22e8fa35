/*
 * PopupHelper builds the app's modal popups on top of PopupFragment: the first-launch agreement,
 * expired login, optional and forced upgrade, logout, privacy, confirm and invite-code binding.
 * Most entry points follow one pattern: create a PopupFragment from a layout, set its cancel and
 * dismiss behaviour through PopConfig and setType(0), wire the inflated views inside the show
 * callback, then call showOnClick(activity). User choices go back through caller callbacks; the
 * two upgrade popups instead pass out a PopupHolder so the caller can drive the download progress.
 * The invite flow is a chain: showInviteCodePopup, then requestMasterInfo, then
 * showBindMasterPopup, then requestBindInvite; each request runs under the CompositeDisposable of
 * the popup that started it.
 */
package com.zentabex.wdskd.dialog

import android.app.Activity
import android.graphics.Color
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.android.base.application.AppInfo
import com.android.base.application.BaseApp
import com.android.base.util.Callback as BackCallback
import com.android.base.common.Callback
import com.android.base.util.StringUtils
import com.android.base.helper.Pref
import com.android.base.helper.SpanHelper
import com.android.base.helper.ToastUtils
import com.android.base.helper.ViewUtils
import com.android.base.net.exception.ApiException
import com.bumptech.glide.Glide
import com.zentabex.wdskd.R
import com.zentabex.wdskd.about_cocos.pager.SplashActivity
import com.zentabex.wdskd.application.App
import com.zentabex.wdskd.click.ActivityStack
import com.zentabex.wdskd.click.PatternMatcher
import com.zentabex.wdskd.common.DeviceChecks
import com.zentabex.wdskd.common.analytics.EventTracker
import com.zentabex.wdskd.remote.api.InviteApi
import com.zentabex.wdskd.net.api.BaseObserver
import com.zentabex.wdskd.remote.model.VmBindMaster
import com.zentabex.wdskd.remote.model.VmMasterInfo
import com.zentabex.wdskd.views.dialogfragment.model.PopConfig
import com.zentabex.wdskd.views.view.ShapeProgressBar
import com.zentabex.wdskd.popup.PopupFragment
import io.reactivex.disposables.CompositeDisposable

object PopupHelper {


    /**
     * Shows the first-launch agreement prompt. Agreeing dismisses the popup and runs onClickCall,
     * and the close callback does the same through dismissAndCall. Disagreeing finishes the host
     * activity instead. Taps on the two agreement titles in the body go to listener.
     */
    fun showFirstLaunchPopup(activity: Activity, listener: PopupCallbacks, onClickCall: Callback) {
        // The app name is read before the popup is created and is formatted into the title string.
        val appName= AppInfo.strategy().appChiName()
        val titleText =
            activity.getString(R.string.first_content2, appName)
        val policyText = activity.getString(R.string.first_content3)
        // PopConfig is set twice on this chain; the second config makes the popup cancelable only
        // while DeviceChecks reports the privacy terms as not accepted, and it also carries the
        // heading text.
        PopupFragment.create(R.layout.view_popup_prompt_open_message)
            .setPopConfig(PopConfig.Builder().setCancelable(false).build())
            .setType(0)
            .setPopConfig(PopConfig.Builder().setCancelable(!DeviceChecks.isPrivacyAccepted()).setText("温馨提示").build())
            .setCloseCallback { popup: PopupFragment ->
                dismissAndCall(onClickCall, popup)
            }
            .setShowCall { popup: PopupFragment, view: View, disposable: CompositeDisposable? ->
                val iv_close = view.findViewById<View>(R.id.iv_prompt_close)
                val tv_policy = view.findViewById<TextView>(R.id.tv_message)
                val tv_ok = view.findViewById<View>(R.id.tv_agree)
                val tv_cancel = view.findViewById<TextView>(R.id.tv_disagree)
                val tv_title = view.findViewById<TextView>(R.id.tv_title)
                tv_title.text = titleText
                // The disagree label comes from the application resources, not the activity, and
                // is underlined across its whole length, from 0 to text.length.
                val text = BaseApp.instance().getString(R.string.pop_common_dis_agree)
                tv_cancel.text = SpanHelper.of(text).underline(0, text.length)
                    .build()
                tv_title.text = titleText
                tv_ok.visibility = View.VISIBLE
                tv_cancel.visibility = View.VISIBLE
                tv_policy.isClickable = true
                // ClickableSpan only receives taps when the TextView uses LinkMovementMethod;
                // without this line the agreement titles are still drawn in red but do nothing.
                tv_policy.movementMethod = LinkMovementMethod.getInstance()
                tv_policy.text = buildAgreementSpannable(policyText, listener)
                // Agree calls dismiss directly rather than dismissIfAdded, and runs the callback
                // only after that.
                tv_ok.setOnClickListener {
                    popup.dismiss()
                    onClickCall.call()
                }
                // Disagree neither dismisses the popup nor runs onClickCall; it only finishes the
                // activity that hosts the popup.
                tv_cancel.setOnClickListener { activity.finish() }
            }
            .showOnClick(activity)
    }

    /**
     * Requests the dismiss first and then runs the callback. The callback runs whatever
     * dismissIfAdded finds.
     */
    private fun dismissAndCall(onClickCall: Callback, popup: PopupFragment) {
        PopupFragment.dismissIfAdded(popup)
        onClickCall.call()
    }


    /**
     * Shows layoutRes just below the anchor view. A null anchor means nothing is shown.
     */
    fun showPopupAnchored(
        activity: Activity,
        view: View?,
        @LayoutRes layoutRes: Int,
        call: ((PopupFragment, View, CompositeDisposable) -> Unit)?
    ) {
        // post defers the work until after the anchor's pending layout pass, so the position and
        // height read in showPopupBelow are final values rather than zeros.
        view?.post { showPopupBelow(view, activity, layoutRes, call) }
    }


    /**
     * Inflates layoutRes into the ViewStub of a transparent base popup and pushes it down so that
     * it starts at the anchor's bottom edge.
     */
    private fun showPopupBelow(
        view: View,
        activity: Activity,
        @LayoutRes layoutRes: Int,
        call: ((PopupFragment, View, CompositeDisposable) -> Unit)?
    ) {
        // The window position and height are captured once, when the popup is built. Later moves
        // of the anchor do not shift the popup.
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val height = view.height
        PopupFragment.create(R.layout.fragment_pop_base_layout)
            .setShowCall { popup: PopupFragment, parent: View, disposable: CompositeDisposable ->
                val viewStub = ViewUtils.findView<ViewStub>(parent, R.id.view_stub)
                viewStub.layoutResource = layoutRes
                val content = viewStub.inflate()
                val params =
                    content.layoutParams as ViewGroup.MarginLayoutParams
                // Top margin = anchor y in the window + anchor height. For example, an anchor at
                // y=300 that is 120 px tall gives a top margin of 420 px.
                params.setMargins(0, location[1] + height, 0, 0)
                // requestLayout makes the changed margin take effect on the freshly inflated
                // content.
                content.requestLayout()
                // The caller gets the inflated content view, not the base layout root, together
                // with the popup and its disposable.
                call?.invoke(popup,content,disposable)
            }.setBackgroundColorRes(R.color.color_transparent).showOnClick(activity)
    }


    /**
     * Non-cancelable notice with a fixed message. Confirm dismisses the popup and then runs call.
     * The popup argument is unwrapped with !!, so a null popup here throws.
     */
    @JvmStatic
    fun showExpiredLoginPopup(activity: Activity, call: Callback) {
        PopupFragment.create(R.layout.view_popup_expired_login)
            .setPopConfig(PopConfig.Builder().setCancelable(false).build())
            .setType(0)
            .setShowCall { b: PopupFragment?, view, disposable: CompositeDisposable? ->
                val confirmView = ViewUtils.findView<View>(view, R.id.tv_confirm)
                val tv_message = ViewUtils.findView<TextView>(view, R.id.tv_message)
                tv_message.text = "登录已过期，请重新登录！"
                confirmView.setOnClickListener {
                    PopupFragment.dismissIfAdded(b!!)
                    call.call()
                }
            }.showOnClick(activity)
    }

    /**
     * 初始化弹窗
     */
    fun showInitialPopup(activity: Activity, view: View?) {
        // The empty lambda shows the initial layout under the anchor with no views wired up.
        showPopupAnchored(
            activity,
            view,
            R.layout.fragment_initial_popup_show,
              { _, _, _ ->

            })
    }


    /**
     * Cancelable upgrade offer. Tapping ok switches the popup into its progress state and hands a
     * PopupHolder to ok, so the caller updates progressBar and tvOk and dismisses upgrade itself.
     */
    @JvmStatic
    fun showOptionalUpgradePopup(
        activity: Activity,
        desc: String?,
        version: String?,
        ok: BackCallback<PopupHolder>,
        no: Callback
    ) {
        // upgrade is kept in a val so the click listener can pass this same fragment inside
        // PopupHolder.
        val upgrade = PopupFragment.create(R.layout.fragment_pop_update)
        upgrade.setPopConfig(PopConfig.Builder().setCancelable(true).build())
            .setType(0)
            .setShowCall { b: PopupFragment?, view: View, disposable: CompositeDisposable? ->
                val tvContent = view.findViewById<TextView>(R.id.tvContent)
                val version_tv: TextView = view.findViewById(R.id.version_tv)

                val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
                val cancelView = view.findViewById<View>(R.id.tv_close)
                // Underlines the label already set in the layout, over its full length.
                val text = tvCancel.text.toString()
                tvCancel.text = SpanHelper.of(text)
                    .underline(0, text.length)
                    .build()
                val progressBar : ShapeProgressBar = view.findViewById<ShapeProgressBar>(R.id.progress)
                val tvOk = view.findViewById<TextView>(R.id.tv_ok)
                val progressText = view.findViewById<View>(R.id.text_progress)

                version_tv.text = version
                tvContent.text = desc
              // One listener serves ok, cancel, close and the root view, and it branches on the id
              // of the clicked view. Clicks on the root match no branch and do nothing.
              val listener = View.OnClickListener { v: View ->
                    if (v.id == R.id.tv_ok) {
                        // Hiding cancel also acts as a flag: the guard below reads its visibility
                        // to tell whether the update has started.
                        tvCancel.visibility = View.GONE
                        progressText.visibility = View.VISIBLE
                        val lp =
                            tvOk.layoutParams as ViewGroup.MarginLayoutParams
                        // Moves ok down by the value ViewUtils.toPx gives for 215, which makes
                        // room for the progress text shown above it.
                        lp.topMargin = ViewUtils.toPx(215)
                        tvOk.text = "正在更新"
                        ok.back(PopupHolder(upgrade, progressBar, tvOk))
                    } else if (v.id == R.id.tv_cancel || v.id == R.id.tv_close) {
                        // Once ok has hidden tvCancel, taps on cancel or on the still-visible
                        // close view are ignored, so the offer cannot be cancelled after the
                        // update has begun.
                        if (tvCancel.visibility != View.GONE) {
                            no.call()
                            PopupFragment.dismissIfAdded(b!!)
                            // The cancel click is tracked after the callback has run and the popup
                            // has been dismissed.
                            EventTracker.trackClick("建议升级", "取消")
                        }
                    }
                }
                tvCancel.setOnClickListener(listener)
                cancelView.setOnClickListener(listener)
                tvOk.setOnClickListener(listener)
                // Giving the root a click listener makes it clickable, so taps on the empty parts
                // of the card are consumed there.
                view.setOnClickListener(listener)
                // Logged each time the show callback runs, meaning each time the popup's view is
                // built.
                EventTracker.trackPageView("建议升级")
            }.showOnClick(activity)
    }


    /**
     * Popup that cannot be cancelled or dismissed. ok dismisses it and then runs call. Cancel,
     * close and any other id only dismiss it.
     */
    @JvmStatic
    fun showSimpleConfirm(activity: Activity, call: Callback) {
        PopupFragment.create(R.layout.view_popup_simple_confirm)
            .setType(0)
            .setPopConfig(PopConfig.Builder().setCancelable(false).setDismissible(false).build())
            .setShowCall { b: PopupFragment?, rootView: View, disposable ->
                val listener = View.OnClickListener { v: View ->
                    if (v.id == R.id.tv_ok) {
                        PopupFragment.dismissIfAdded(b!!)
                        call.call()
                    } else {
                        PopupFragment.dismissIfAdded(b!!)
                    }
                }
                rootView.findViewById<View>(R.id.tv_ok).setOnClickListener(listener)
                rootView.findViewById<View>(R.id.tv_cancel).setOnClickListener(listener)
                rootView.findViewById<View>(R.id.iv_close).setOnClickListener(listener)
            }
            .showOnClick(activity)
    }


    /**
     * Uses the same layout as showSimpleConfirm. Confirming logs out and restarts the app at
     * SplashActivity; every other button only dismisses the popup.
     */
    @JvmStatic
    fun showLogoutPopup(activity: Activity) {
        PopupFragment.create(R.layout.view_popup_simple_confirm)
            .setType(0)
            .setPopConfig(PopConfig.Builder().setCancelable(false).setDismissible(false).build())
            .setShowCall { b: PopupFragment?, rootView: View, disposable ->
                val listener =
                    View.OnClickListener { v: View ->
                        if (v.id == R.id.tv_ok) {
                            // The popup is dismissed before its host activity is finished by
                            // finishAllActivities.
                            PopupFragment.dismissIfAdded(b!!)
                            App.logout()
                            ActivityStack.finishAllActivities()
                            // activity is already being finished by the line above; it serves only
                            // as the context that launches the splash screen.
                            SplashActivity.start(activity)
                        } else {
                            PopupFragment.dismissIfAdded(b!!)
                        }
                    }
                rootView.findViewById<View>(R.id.tv_ok).setOnClickListener(listener)
                rootView.findViewById<View>(R.id.tv_cancel).setOnClickListener(listener)
                rootView.findViewById<View>(R.id.iv_close).setOnClickListener(listener)
            }
            .showOnClick(activity)
    }


    /**
     * Mandatory upgrade. The popup cannot be cancelled, close is hidden and cancel is invisible,
     * so the only action left is ok.
     */
    @JvmStatic
    fun showForceUpgradePopup(
        activity: Activity,
        desc: String?,
        version: String?,
        ok: BackCallback<PopupHolder>,
        no: Callback?
    ) {
        val upgrade = PopupFragment.create(R.layout.fragment_pop_update)
        upgrade.setPopConfig(PopConfig.Builder().setCancelable(false).build())
            .setType(0)
            .setShowCall { b: PopupFragment?, view: View, disposable: CompositeDisposable? ->
                val tvContent = view.findViewById<TextView>(R.id.tvContent)
                val version_tv: TextView = view.findViewById(R.id.version_tv)
                val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
                val tvClose = view.findViewById<View>(R.id.tv_close)
                tvClose.visibility = View.GONE
                val text = tvCancel.text.toString()
                tvCancel.text = SpanHelper.of(text)
                    .underline(0, text.length)
                    .build()
                // INVISIBLE keeps cancel's space in the layout, whereas the optional flow uses
                // GONE.
                tvCancel.visibility = View.INVISIBLE
                val progressBar =
                    view.findViewById<ShapeProgressBar>(R.id.progress)
                val progressText = view.findViewById<View>(R.id.text_progress)

                version_tv.text = version
                tvContent.text = desc
                val tvOk = view.findViewById<TextView>(R.id.tv_ok)
                val lp =
                    tvOk.layoutParams as ViewGroup.MarginLayoutParams
                // The button is moved down before any tap, because the progress area is part of
                // this popup from the start.
                lp.topMargin = ViewUtils.toPx(215)
                // ok stays clickable after the first tap, so each further tap calls ok.back again
                // with a new PopupHolder.
                val listener =
                    View.OnClickListener { v: View ->
                        if (v.id == R.id.tv_ok) {
                            progressText.visibility = View.VISIBLE
                            tvOk.text = "正在更新"
                            ok.back(
                                PopupHolder(
                                    upgrade,
                                    progressBar,
                                    tvOk
                                )
                            )
                        } else if (v.id == R.id.tv_close) {
                            ok.back(PopupHolder(upgrade, progressBar, tvOk))
                        }
                    }
                tvOk.setOnClickListener(listener)
                tvClose.setOnClickListener(listener)
                EventTracker.trackPageView("强制升级")
            }.showOnClick(activity)
    }

    /**
     * The two agreement buttons only call their lambdas and leave the popup open. ok and cancel
     * run their lambda first and then dismiss. The Int that no returns is ignored.
     */
    fun showPrivacyPopup(
        activity: Activity,
        ok: () -> Unit,
        no: () -> Int,
        user: () -> Unit,
        privacy: () -> Unit,
    ) {

        PopupFragment.create(R.layout.view_popup_privacy)
            .setPopConfig(PopConfig.Builder().setCancelable(false).build())
            .setType(0)
            .setShowCall { b: PopupFragment, view: View, disposable: CompositeDisposable? ->
                val btn_privacy: TextView =
                    view.findViewById(R.id.btn_privacy)
                val btn_user: TextView = view.findViewById(R.id.btn_user)

                btn_privacy.setOnClickListener {
                    privacy()
                }
                btn_user.setOnClickListener {
                    user()
                }

                val btn_ok = view.findViewById<View>(R.id.tv_ok)
                btn_ok.setOnClickListener {
                    ok()
                    b.dismiss()
                }
                val btn_cancel = view.findViewById<View>(R.id.tv_cancel)
                btn_cancel.setOnClickListener {
                    no()
                    b.dismiss()
                }
            }
            .showOnClick(activity)
    }

    /**
     * Cancelable confirm. Confirm dismisses the popup and then runs call if it is non-null; cancel
     * and close only dismiss.
     */
    @JvmStatic
    fun showConfirmPopup(activity: Activity, call: Callback?) {
        PopupFragment.create(R.layout.view_popup_route_language)
            .setPopConfig(PopConfig.Builder().setCancelable(true).build())
            .setType(0)
            .setShowCall { b: PopupFragment, view: View, disposable: CompositeDisposable? ->
                view.findViewById<View>(R.id.tv_close)
                    .setOnClickListener { b.dismiss() }
                val confirm = view.findViewById<View>(R.id.tv_ok)
                confirm.setOnClickListener {
                    b.dismiss()
                    call?.call()
                }


                // Cancel and close use ?. so they tolerate ids missing from this layout; confirm
                // is dereferenced directly.
                val cancel = view.findViewById<View>(R.id.tv_cancel)
                cancel?.setOnClickListener {
                    b.dismiss()
                }

                // tv_close was already given a listener above. A View keeps only its last
                // listener, and both listeners just dismiss.
                val closeView = view.findViewById<View>(R.id.tv_close)
                closeView?.setOnClickListener {
                    b.dismiss()
                }

            }
            .showOnClick(activity)
    }


    /**
     * Receives taps on the two agreement titles that buildAgreementSpannable marks in the
     * first-launch prompt.
     */
    interface PopupCallbacks {
        fun onPrivacyClick()
        fun onUserAgreementClick()
    }




    /**
     * Makes the two bracketed titles clickable and styled. Each title must occur in text: indexOf
     * returns -1 when it is missing, and setSpan rejects the negative start with an exception.
     */
    private fun buildAgreementSpannable(
        text: String,
        listener: PopupCallbacks
    ): SpannableString {
        val spannableString = SpannableString(text)
        // Each span is 6 characters long, the length of the title including its brackets. For
        // example, in 请阅读《用户协议》和《隐私政策》 the spans are [3,9) and [10,16).
        var clickStart = text.indexOf("《用户协议》")
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener.onUserAgreementClick()
            }

            override fun updateDrawState(ds: TextPaint) {
                // Overriding updateDrawState replaces the default link look: the text is red and
                // fake-bold, with the underline removed.
                ds.color = Color.parseColor("#FD4E3C")
                ds.isFakeBoldText = true
                ds.isUnderlineText = false
            }
        }, clickStart, clickStart + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // Only the first occurrence of each title is made clickable, because indexOf stops at the
        // first match.
        clickStart = text.indexOf("《隐私政策》")
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener.onPrivacyClick()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#FD4E3C")
                ds.isFakeBoldText = true
                ds.isUnderlineText = false
            }
        }, clickStart, clickStart + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannableString
    }


    /**
     * Shows the inviter found for code and asks the user to confirm. Cancel dismisses only this
     * popup, so the code input popup stays open behind it. ok binds through this popup's
     * disposable.
     */
    private fun showBindMasterPopup(
        activity: Activity,
        info: VmMasterInfo,
        code: String,
        invitePopup: PopupFragment,
        call: Callback
    ): PopupFragment {
        return PopupFragment.create(R.layout.view_popup_bind_master)
            .setPopConfig(PopConfig.Builder().setText("绑定邀请人").build())
            .setType(0)
            .setShowCall { b: PopupFragment, view: View, disposable: CompositeDisposable ->
                val tv_name: TextView = view.findViewById(R.id.tv_name)
                val tv_title: TextView = view.findViewById(R.id.textView)
                val tv_desc: TextView = view.findViewById(R.id.tv_desc)
                val iv_avatar: ImageView = view.findViewById(R.id.iv_avatar)
                val tv_cancel: TextView = view.findViewById(R.id.tv_cancel)
                val tv_ok: TextView = view.findViewById(R.id.tv_ok)
                tv_title.text = "绑定邀请人"
                tv_cancel.setOnClickListener { PopupFragment.dismissIfAdded(b) }
                tv_ok.setOnClickListener { requestBindInvite(invitePopup, b, code, call, disposable) }
                tv_name.text = info.name
                tv_desc.visibility = View.GONE
                // Glide.with(activity) ties the avatar load to the activity's lifecycle.
                Glide.with(activity).load(info.avatarUrl).into(iv_avatar)
            }.showOnClick(activity)
    }

    /**
     * Shows the invite-code input and returns the fragment to the caller. A code that passes
     * PatternMatcher is looked up only when call is non-null; a code that fails gets a toast.
     */
    @JvmStatic
    fun showInviteCodePopup(activity: Activity, call: Callback?): PopupFragment {
        return PopupFragment.create(R.layout.view_popup_input_invite_code)
            .setPopConfig(PopConfig.Builder().setText("你的邀请人").build())
            .setType(0)
            .setShowCall { b: PopupFragment, view: View, disposable: CompositeDisposable ->
                val btn_submit = view.findViewById<View>(R.id.btn_submit)
                val tv_input = view.findViewById<EditText>(R.id.tv_input)
                tv_input.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable) {
                        // Both selected and enabled follow whether the input is non-empty, so the
                        // button cannot be tapped while the field is blank.
                        btn_submit.isSelected = s.toString().isNotEmpty()
                        btn_submit.isEnabled = s.toString().isNotEmpty()
                    }
                })
                btn_submit.setOnClickListener {
                    if (PatternMatcher.matches(tv_input.text.toString())) {
                        if (call != null) {
                            requestMasterInfo(
                                activity,
                                tv_input.text.toString(),
                                b,
                                call,
                                disposable
                            )
                        }
                    } else {
                        ToastUtils.show("请输入有效的验证码~")
                    }
                }
            }
            .showOnClick(activity)
    }


    /**
     * Looks up the inviter for code. A null result, or one whose name and avatar URL are both
     * empty, counts as an invalid code. Otherwise the bind popup opens above the input popup,
     * which is passed along so the bind step can close it.
     */
    private fun requestMasterInfo(
        activity: Activity,
        code: String,
        invitePopup: PopupFragment,
        call: Callback,
        disposable: CompositeDisposable
    ) {
        // The request is subscribed with the input popup's CompositeDisposable. Failures go to
        // BaseObserver's own handling, because onFailure is not overridden here.
        InviteApi.getMasterInfo(code)
            .subscribe(object : BaseObserver<VmMasterInfo?>(disposable) {
                override fun onSuccess(result: VmMasterInfo?) {
                    if (result == null || (StringUtils.isEmpty(result.name) &&
                                StringUtils.isEmpty(result.avatarUrl))
                    ) {
                        ToastUtils.show("请输入有效的邀请码~")
                    } else {
                        // The returned fragment is not kept; the input popup reference travels on
                        // instead.
                        showBindMasterPopup(activity, result, code, invitePopup, call)
                    }
                }
            })
    }

    /**
     * Binds code to the current user. On success it saves the invite amount, closes both popups,
     * shows a toast and runs call. A result that is null or not bound gets the invalid-code toast
     * instead.
     */
    private fun requestBindInvite(
        invitePopup: PopupFragment,
        bindPopup: PopupFragment,
        code: String,
        call: Callback?,
        disposable: CompositeDisposable
    ) {
        InviteApi.bindMaster(code)
            .subscribe(object : BaseObserver<VmBindMaster?>(disposable) {
                override fun onSuccess(result: VmBindMaster?) {
                    if (result != null && result.bound) {
                        // Stored under the key invite_amount with apply, which writes
                        // asynchronously.
                        Pref.edit().putInt("invite_amount", result.amount).apply()
                        // Both the input and the bind popup are dismissed, which returns the user
                        // to the screen under the invite flow.
                        invitePopup.dismiss()
                        bindPopup.dismiss()
                        ToastUtils.show("绑定邀请人成功~")
                        call?.call()
                    } else {
                        ToastUtils.show("请输入有效的邀请码~")
                    }
                }

                override fun onFailure(apiException: ApiException) {
                    // Keeps BaseObserver's default failure handling and then toasts displayMessage
                    // only when it is non-null.
                    super.onFailure(apiException)
                    if (apiException.displayMessage != null) {
                        ToastUtils.show(apiException.displayMessage)
                    }
                }
            })
    }


}
