/*
 * Filters the name field as the user types and keeps the submit button's selected state in step
 * with both fields. On each change, onTextChanged first updates the error label, the clear button
 * and the submit state. afterTextChanged then strips characters and, if anything was removed,
 * rewrites the whole text with this watcher detached.
 */
package com.zentabex.wdskd.dialog

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.android.base.helper.ViewUtils

class NameWatcher(
    private val tvErrorName: TextView,
    private val dialog: RealNameDialog,
    val etName: EditText,
    private val etId: EditText,
    val btnSubmit: TextView
) : TextWatcher {
    private var lastText: CharSequence? = null
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        lastText = s
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (s.toString().isNotEmpty()) {
            tvErrorName.visibility = View.INVISIBLE
            ViewUtils.show(dialog.clearNameButton)
        } else {
            ViewUtils.hide(dialog.clearNameButton)
        }
        val name = etName.text.toString().trim()
        val id = etId.text.toString().trim()
        btnSubmit.isSelected = name.isNotEmpty() && id.isNotEmpty()
    }

    override fun afterTextChanged(s: Editable) {
        // Because the text is trimmed before filtering, a trailing space alone never differs from
        // the filtered result and stays in the field. A space inside the name, as in "李 四", is
        // stripped to "李四" and triggers a rewrite.
        val afterTxt = s.toString().trim()
        val chineseOnly =
            dialog.removeMatches(RealNameDialog.nonChineseRegex, afterTxt)
        //去掉单独的偏旁部首
        val filtered = dialog.removeMatches(
            "[\u72ad\u51f5\u5ddb\u5196\u6c35\u5ef4\u7e9f\u8ba0\u793b\u4ebb\u9485\u5b80" +
                    "\u4ea0\u5fc4\u8fb6\u5f0b\u9963\u5202\u961d\u51ab\u5369\u7592\u8279\u758b\u8c78\u5182\u5338\u624c\u4e2c" +
                    "\u5c6e\u8864\u52f9\u5f73\u5f61]", chineseOnly
        )
        if (!TextUtils.equals(afterTxt, filtered)) {
            // Detaching first stops replace() from calling this watcher again and re-entering the
            // filter.
            etName.removeTextChangedListener(this)
            s.run {
                replace(0, s.length, filtered.trim())
            }
            etName.addTextChangedListener(this)
            return
        }
    }
}
