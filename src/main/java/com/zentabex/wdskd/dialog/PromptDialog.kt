/*
 * A full-screen prompt dialog that cannot be closed by touching outside it. Its confirm button
 * closes the dialog first and then calls the optional listener. At setup it colours the characters
 * from 21 to 33 of the layout's tip text red with SpanHelper. newInstance attaches an empty
 * argument bundle.
 */
package com.zentabex.wdskd.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.android.base.helper.SpanHelper
import com.android.base.common.Callback
import com.zentabex.wdskd.R
import com.zentabex.wdskd.about_cocos.base.BaseDialogFragment

class PromptDialog : BaseDialogFragment() {

    private var listener: Callback? = null

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The listener is a plain field and is not saved, so a dialog recreated from saved state
        // closes at once.
        if (null != savedInstanceState) {
            dismiss()
        }

        findView<TextView>(R.id.txt_confirm)!!.setOnClickListener(this@PromptDialog::onConfirmClick)

        val dialogTip = findView<TextView>(R.id.txt_dialog_tip)!!
        val text = dialogTip.text.toString()
        dialogTip.text = SpanHelper.from(text).foregroundColor(Color.parseColor("#FF0000"), 21, 33).build()
    }

    private fun onConfirmClick(v: View) {
        dismiss()
        listener?.call()
    }

    fun setListener(listener: Callback?) {
        this.listener = listener
    }

    override fun getLayoutId(savedInstanceState: Bundle?) = R.layout.dialog_prompt

    override fun isCancelableOnTouchOutside() = false

    override fun isFullScreen() = true

    companion object {

        fun newInstance(): PromptDialog {
            val args = Bundle()

            val dialog = PromptDialog()
            dialog.arguments = args
            return dialog
        }
    }
}
