/*
 * Supplies a popup's layout, color and config, fills the content view in bindContent, and receives
 * onDismiss when the popup's close icon is tapped.
 */
package com.zentabex.wdskd.popup.contract

import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import com.zentabex.wdskd.views.dialogfragment.model.PopConfig

interface PopupSpec {

    @LayoutRes
    fun getLayoutRes(): Int

    @ColorRes
    fun getColorRes(): Int

    fun getConfig(): PopConfig?

    fun isCancelable(): Boolean

    fun bindContent(contentView: View): Unit

    fun onDismiss()

}
