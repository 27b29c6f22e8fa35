@file:JvmName("Helpers")

package com.android.base.helper

import android.os.Build
import android.view.View
import com.google.gson.Gson

/**
 * Gson is thread-safe, so one instance serves all callers.
 */
private val GSON = Gson()

/**
 * The shared Gson instance.
 */
fun gson(): Gson = GSON

/**
 * Makes the view visible and returns it; a null receiver stays null.
 */
fun <T : View> T?.visible(): T? {
    this?.visibility = View.VISIBLE
    return this
}

/**
 * On Android 9 and later (where display cut-outs exist) adds the status-bar height to the view's
 * top padding, so content drawn behind the status bar starts below it. A null view is ignored.
 */
fun View?.applyAndroid9StatusGap() {
    // Not idempotent: each call adds the gap again, so call it only once per view.
    if (this == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    // An id of 0 means the dimension was not found, and then no gap is added.
    val gap = if (id > 0) resources.getDimensionPixelSize(id) else 0
    setPadding(paddingLeft, paddingTop + gap, paddingRight, paddingBottom)
}
