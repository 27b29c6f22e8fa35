/*
 * Builds a custom toast view that reports an earned amount and shows it through ToastUtils. The
 * inflated layout is sized and padded in proportion to the screen width. Its title and subtitle
 * are then filled according to the toast type, with part of the subtitle colored by SpanHelper.
 */
package com.zentabex.wdskd.click

import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.android.base.application.BaseApp
import com.android.base.helper.NumberFormatter
import com.android.base.helper.SpanHelper
import com.android.base.helper.ToastUtils
import com.zentabex.wdskd.R
import com.zentabex.wdskd.StringDecoder

object DialogHelper {
    fun fillDialogView(toastType: Int, earnedAmount: Int, subtitleAmount: Int) {
        val contentView = LayoutInflater.from(BaseApp.instance()).inflate(2131493297, null, false)
        val displayWidth = BaseApp.instance().resources.displayMetrics.widthPixels
        val baseWidthDp = 360f

        // Scale factor relative to a 360dp-wide design
        val scaleRatio = displayWidth * 1.0f / baseWidthDp
        val baseWidthPx = (280 * scaleRatio).toInt()
        val baseHeightPx = (193 * scaleRatio).toInt()
        val basePaddingMarginPx = (10 * scaleRatio).toInt()

        if (contentView != null) {
            val titleView = contentView.findViewById<TextView>(R.id.title)
            val subtitleView = contentView.findViewById<TextView>(R.id.subtitle)
            val container = contentView.findViewById<LinearLayout>(R.id.toast_layout)

            if (container != null) {
                container.setMinimumHeight(baseHeightPx)
                container.setMinimumWidth(baseWidthPx)
                container.setPadding(basePaddingMarginPx, basePaddingMarginPx, basePaddingMarginPx, basePaddingMarginPx)
            }

            if (titleView != null) {
                // The margins are changed on the existing layout params object without calling
                // setLayoutParams, which works because the view has not been laid out yet. The
                // cast requires margin-capable params.
                val lp = titleView.layoutParams as ViewGroup.MarginLayoutParams
                lp.topMargin = basePaddingMarginPx
                // The text size stays at a fixed 34sp and is not scaled by the ratio.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34f)
            }

            if (subtitleView != null) {
                val lp = subtitleView.layoutParams as ViewGroup.MarginLayoutParams
                lp.bottomMargin = basePaddingMarginPx
                lp.topMargin = basePaddingMarginPx
                subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34f)
            }

            when (toastType) {
                // In type 1, the title is a resource string followed by the formatted earned
                // amount and a suffix. The subtitle is a prefix plus the formatted subtitle
                // amount, colored from the end of the prefix to the end of the text.
                1 -> {
                    val formattedEarned = NumberFormatter.format(earnedAmount) + StringDecoder.decode("")
                    val titleText = BaseApp.instance().getString(2131755433)
                    var subtitleText = titleText + formattedEarned
                    if (titleView != null) {
                        titleView.setText(subtitleText)
                    }

                    val prefixText = BaseApp.instance().getString(2131755435)
                    subtitleText = prefixText + NumberFormatter.format(subtitleAmount)

                    if (subtitleView != null) {
                        subtitleView.setText(
                            SpanHelper.from(subtitleText)
                                .foregroundColor(Color.parseColor(StringDecoder.decode("")), prefixText.length, subtitleText.length)
                                .build()
                        )
                    }
                }
                // In type 2, the title is a fixed resource string. The subtitle places the number
                // and its suffix between a prefix and a trailing string, and only that middle
                // part, from the end of the prefix to the prefix length plus its own length, is
                // colored.
                2 -> {
                    val titleText = BaseApp.instance().getString(2131755436)
                    if (titleView != null) {
                        titleView.setText(titleText)
                    }
                    val prefixText = BaseApp.instance().getString(2131755437)
                    val suffixText = BaseApp.instance().getString(2131755438)
                    val formattedUpdated = NumberFormatter.formatDecimal(subtitleAmount, 0) + StringDecoder.decode("")
                    val subtitleText = prefixText + formattedUpdated + suffixText

                    if (subtitleView != null) {
                        subtitleView.setText(
                            SpanHelper.from(subtitleText)
                                .foregroundColor(Color.parseColor(StringDecoder.decode("")), prefixText.length, prefixText.length + formattedUpdated.length)
                                .build()
                        )
                    }
                }
                else -> {}
            }
        }

        // The view is shown for every type. Other type values keep the title and subtitle text
        // that comes from the layout.
        ToastUtils.showView(contentView)
    }
}
