/*
 * Opens a URL by starting an activity for an intent whose data is a prefix plus the given URL,
 * with no action set. An empty URL instead copies the qq value from VmConf to the clipboard, shows
 * a toast and returns false. A failed start is caught and also returns false.
 */
package com.zentabex.wdskd.click

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.android.base.helper.ClipboardUtils
import com.android.base.helper.ToastUtils
import com.android.base.util.StringUtils
import com.zentabex.wdskd.StringDecoder
import com.zentabex.wdskd.remote.model.VmConf

object UrlOpener {
    @JvmStatic
    fun openUrl(context: Context, url: String): Boolean {
        if (StringUtils.isEmpty(url)) {
            ClipboardUtils.copy(VmConf.get().qq)
            ToastUtils.showText(StringDecoder.decode(""))
            return false
        }
        var handled = false
        val intent = Intent()
        intent.data = Uri.parse(StringDecoder.decode("") + url)
        try {
            context.startActivity(intent)
            handled = true
        } catch (e: Exception) {
            // ignored
        }
        return handled
    }
}
