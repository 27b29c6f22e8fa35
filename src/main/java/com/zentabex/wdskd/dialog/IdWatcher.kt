/*
 * Watches the ID field. It shows or hides the field's clear button depending on whether the field
 * is empty, and hides the ID error label while the field has text. It then marks the submit button
 * selected only when both the trimmed name and the trimmed ID are non-empty.
 */
package com.zentabex.wdskd.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.android.base.helper.ViewUtils

class IdWatcher(
    private val tvErrorId: TextView,
    private val dialog: RealNameDialog,
    private val etName: EditText,
    private val etId: EditText,
    val btnSubmit: TextView
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (s.toString().isNotEmpty()) {
            tvErrorId.visibility = View.INVISIBLE
            ViewUtils.show(dialog.clearIdButton)
        } else {
            ViewUtils.hide(dialog.clearIdButton)
        }
        val name = etName.text.toString().trim()
        val id = etId.text.toString().trim()
        // Reads both fields rather than s, so a whitespace-only ID such as "  " trims to empty and
        // leaves the button unselected.
        btnSubmit.isSelected = name.isNotEmpty() && id.isNotEmpty()
    }

    override fun afterTextChanged(s: Editable) {
    }
}
