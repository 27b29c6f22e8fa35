package com.zentabex.wdskd.dialog

import android.view.View
import com.zentabex.wdskd.views.view.ShapeProgressBar
import com.zentabex.wdskd.popup.PopupFragment

/**
 * Keeps a shown popup together with its optional progress bar and OK button.
 */
class PopupHolder(val popup: PopupFragment, val progressBar: ShapeProgressBar?, val okButton:View?)
