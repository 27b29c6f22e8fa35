/*
 * Runs a full-screen real-name verification dialog that cannot be dismissed by touching outside
 * it. initData finds the views, colours two phrases of the notice, and wires the submit click and
 * the two watchers that keep the submit button's selected state current. A click checks for empty
 * fields, validates the ID number and rejects ages under 18 before calling submitRealName. A
 * result whose state() is true records a preference flag and dismisses the dialog. A false one
 * disables the button and starts a countdown, which onDestroyView cancels.
 */
package com.zentabex.wdskd.dialog

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.android.base.helper.LogUtils
import com.android.base.helper.Pref
import com.android.base.helper.RxUtil
import com.android.base.helper.SpanHelper
import com.android.base.helper.ToastUtils
import com.zentabex.wdskd.R
import com.zentabex.wdskd.about_cocos.base.BaseDialogFragment
import com.zentabex.wdskd.remote.api.UserApi
import com.zentabex.wdskd.net.api.BaseObserver
import com.zentabex.wdskd.remote.model.VmPushCardResult
import com.zentabex.wdskd.util.idcard.IdCardInfo
import com.zentabex.wdskd.util.idcard.IdCardValidator
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class RealNameDialog : BaseDialogFragment() {
    /**
     * Assigned in initData, then shown or hidden by the watchers as their fields become non-empty
     * or empty.
     */
    var clearNameButton: ImageView? = null
    var clearIdButton: ImageView? = null
    private var countDownTimer: CountDownTimer? = null

    override fun getLayoutId(savedInstanceState: Bundle?): Int = R.layout.layout_dialog_real_name

    override fun isCancelableOnTouchOutside(): Boolean = false

    override fun isFullScreen(): Boolean = true

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // When restored from saved state the dialog dismisses itself, but the setup below still
        // runs.
        savedInstanceState?.let {
            this.dismiss()
        }
        val redMsgTv: TextView = findView<TextView>(R.id.tvSureGuideTip)!!
        val tvNameError: TextView = findView<TextView>(R.id.tvNameError)!!
        val tvIdError: TextView = findView<TextView>(R.id.tvIdError)!!
        val etName: EditText = findView<EditText>(R.id.etName)!!
        val etIdCard: EditText = findView<EditText>(R.id.etId)!!
        clearIdButton = findView(R.id.ib_clear_id)
        clearNameButton = findView(R.id.ib_clear_name)
        etIdCard.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        val btSubmit: TextView = findView<TextView>(R.id.btnSubmit)!!
        // Each colour range starts at the phrase's index and ends that many characters later.
        // "国家要求" starts at 2, giving 2 to 6, and "不存储" starts at 21, giving 21 to 24.
        redMsgTv.text = SpanHelper.create("根据国家要求，游戏用户应进行实名认证我们将不存储您的个人信息！")
            .color(
                Color.parseColor("#FF1515"),
                "根据国家要求，游戏用户应进行实名认证我们将不存储您的个人信息！".indexOf("国家要求"),
                "根据国家要求，游戏用户应进行实名认证我们将不存储您的个人信息！".indexOf("国家要求") + 4
            )
            .color(
                Color.parseColor("#FF1515"),
                "根据国家要求，游戏用户应进行实名认证我们将不存储您的个人信息！".indexOf("不存储"),
                "根据国家要求，游戏用户应进行实名认证我们将不存储您的个人信息！".indexOf("不存储") + 3
            )
            .build()
        bindListeners(etName, etIdCard, btSubmit, tvNameError, tvIdError)
        btSubmit.setOnClickListener { onSubmitClick(etName, tvNameError, etIdCard, tvIdError, this,btSubmit,it) }
    }

    private fun onSubmitClick(
        etName: EditText,
        tvNameError: TextView,
        etId: EditText,
        tvIdError: TextView,
        dialog: RealNameDialog,
        btnSubmit: TextView,
        it: View?
    ) {
        // Checks run in order and stop at the first failure: empty name, empty ID, invalid ID
        // number, then age under 18.
        if (etName.text.toString().trim().isEmpty()) {
            tvNameError.visibility = View.VISIBLE
            ToastUtils.show("请填写姓名"); return
        }
        if (etId.text.toString().trim().isEmpty()) {
            tvIdError.visibility = View.VISIBLE
            ToastUtils.show("请填写身份证号码");return
        }
        etId.text.toString().trim().run idCard@{
            val name = etName.text.toString().trim()
            if (IdCardValidator().isValid(this)) {
                val age = IdCardInfo(this).age()
                if (age < 18) {
                    ToastUtils.show("未成年用户限制使用～");return
                }
                // Submission proceeds only when the dialog's disposable is non-null; it is passed
                // on to the request's observer.
                dialog.disposable?.run {
                    dialog.submitRealName(btnSubmit, this, this@idCard, name)
                }
            } else {
                ToastUtils.show("证件号码有误，未完成实名认证")
            }
        }
    }

    private fun bindListeners(
        etName: EditText,
        etId: EditText,
        btnSubmit: TextView,
        tvErrorName: TextView,
        tvErrorId: TextView
    ) {
        // Clearing with setText("") fires the field's watcher, which hides the clear button and
        // deselects the submit button.
        clearNameButton?.setOnClickListener { clearNameText(etName, it) }
        clearIdButton?.setOnClickListener { clearIdText(etId, it) }
        etName.addTextChangedListener(NameWatcher(tvErrorName,this, etName, etId, btnSubmit))
        etId.addTextChangedListener(IdWatcher(tvErrorId, this, etName, etId, btnSubmit))
    }

    private fun clearNameText(etName: EditText, it: View?) {
        etName.setText("")
    }

    private fun clearIdText(etId: EditText, it: View?) {
        etId.setText("")
    }

    /**
     * Compiles the pattern on each call and deletes every match; for example,
     * removeMatches(nonChineseRegex, "张a三1") returns "张三".
     */
    fun removeMatches(regex: String, str: String): String {
        return Regex(regex).replace(str, "")
    }

    private fun startCountdown(button: TextView?) {
        // Cancelling the old timer first keeps a single countdown writing to the button.
        countDownTimer?.cancel()
        countDownTimer = null
        countDownTimer = SubmitCountdown(button)
        countDownTimer?.start()
    }

    private fun submitRealName(
        button: TextView,
        disposable: CompositeDisposable,
        idCard: String,
        name: String
    ) {
        ToastUtils.showWaiting("实名认证中请稍等~")
        // delay holds the emitted result for one second before it reaches the observer.
        UserApi.matchCard(idCard, name)
            .delay(1, TimeUnit.SECONDS)
            .compose(RxUtil.applySchedulers())
            .subscribe(object : BaseObserver<VmPushCardResult?>(disposable) {
                override fun onSuccess(result: VmPushCardResult?) {
                    LogUtils.log("当前结果===$result==${Thread.currentThread().name}")
                    // A null result changes nothing.
                    result?.run {
                        if (!TextUtils.isEmpty(msg())) {
                            ToastUtils.showMessage(msg())
                        }
                        if (state()) {
                            Pref.edit().putBoolean("has_id_success", true).apply()
                            this@RealNameDialog.dismiss()
                        } else {
                            // On rejection the button stays disabled and unselected until
                            // SubmitCountdown's onFinish re-enables it 16 seconds later.
                            button.isEnabled = false
                            button.isSelected = false
                            startCountdown(button)
                        }
                    }
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling here stops further ticks from writing to a button whose view has been
        // destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    companion object {
        //除汉字的正则表达式
        val nonChineseRegex = "[^\u4E00-\u9FA5]"


        /**
         * Creates the dialog with an empty arguments bundle.
         */
        fun newInstance(): RealNameDialog {
            val args = Bundle()
            val fragment = RealNameDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
