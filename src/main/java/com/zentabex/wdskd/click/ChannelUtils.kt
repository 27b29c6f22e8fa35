/*
 * Works out the install channel by trying several sources in turn and records it in the app
 * config. The first non-empty result wins, trying the APK info reader, then TurboHelper, then
 * ApkChannelReader, then PackerChannelUtil, with AppInfo as the last fallback. A preference keeps
 * the first channel ever resolved so that later runs can report it as the old channel.
 */
package com.zentabex.wdskd.click

import android.content.Context
import com.android.base.application.BaseApp
import com.android.base.application.AppInfo
import com.android.base.helper.Pref
import com.android.base.util.StringUtils
import com.kwai.monitor.payload.TurboHelper
import com.zentabex.wdskd.StringDecoder
import com.zentabex.wdskd.application.App
import vendor.channel.apk.reader.ApkChannelReader
import vendor.packer.apk.util.PackerChannelUtil

object ChannelUtils {
    @JvmStatic
    fun getChannel(context: Context): String {
        val savedChannel = Pref.getString(StringDecoder.decode(""))

        var resolvedChannel = ChannelInfoReader.extractChannel(ChannelInfoReader.readChannelInfo(BaseApp.instance()))
        if (StringUtils.isEmpty(resolvedChannel)) {
            resolvedChannel = TurboHelper.getChannel(context)
        }
        if (StringUtils.isEmpty(resolvedChannel)) {
            resolvedChannel = ApkChannelReader.getApkChannel(BaseApp.instance())
        }
        if (StringUtils.isEmpty(resolvedChannel)) {
            resolvedChannel = PackerChannelUtil.getPackerChannel(BaseApp.instance())
        }
        if (StringUtils.isEmpty(resolvedChannel)) {
            resolvedChannel = StringDecoder.decode("")
            resolvedChannel = AppInfo.getInstance().getChannel()
        }

        // On the first run nothing is stored yet, so the resolved value becomes both the channel
        // and the old channel and is saved to preferences. After that the stored value stays
        // fixed. For example, a first run that resolves A stores A, and a later run that resolves
        // B saves channel B with old channel A.
        if (StringUtils.isEmpty(savedChannel)) {
            App.configRemb()
                .setChannel(resolvedChannel!!)
                .setOldChannel(resolvedChannel)
                .save()
            Pref.edit().putString(StringDecoder.decode(""), resolvedChannel).apply()
        } else {
            App.configRemb()
                .setChannel(resolvedChannel!!)
                .setOldChannel(savedChannel)
                .save()
        }

        return resolvedChannel
    }
}
