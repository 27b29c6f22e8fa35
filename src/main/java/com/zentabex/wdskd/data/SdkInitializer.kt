/*
 * Starts the Sensors Data analytics SDK and the ad SDK once per process, gated on privacy consent.
 * Two separate flags let analytics be started on its own through initSensors without being started
 * again later. It also looks up the current process name from the running process list.
 */
package com.zentabex.wdskd.data

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import com.android.base.application.AppInfo
import com.android.base.application.BaseApp
import com.android.base.helper.LogUtils
import com.android.base.net.BaseUrls
import com.meltezo.adsdkgroup.helper.AdSdkHelper
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

object SdkInitializer {
    // 标记第三方 SDK 是否已初始化
    private var sdkInitialized = false

    // 标记神策分析是否已初始化
    private var sensorsInitialized = false

    @JvmStatic
    fun initSdks(privacyAccepted: Boolean) {
        if (sdkInitialized) return

        // A call with privacyAccepted false changes nothing, so a later call with true still
        // performs the setup.
        if (privacyAccepted) {
            LogUtils.d("初始化神策和bugly")
            // Set before the SDK calls, so any later call returns early even if these calls throw.
            sdkInitialized = true
            initSensors()
            AdSdkHelper.init(
                BaseApp.instance(),
                AppInfo.getInstance().adAppId()
            )
        }
    }

    // 初始化神策
    @JvmStatic
    fun initSensors() {
        if (!sensorsInitialized) {
            val baseConfig = SAConfigOptions(BaseUrls.sensorsUrl())
            baseConfig.enableLog(false)
            SensorsDataAPI.startWithConfigOptions(BaseApp.instance(), baseConfig)
            LogUtils.d("初始化神策和bugly", "Setting true")
            sensorsInitialized = true
        }
    }

    // 获取当前进程名称
    fun getProcessName(context: Context): String {
        val pid = Process.myPid()
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        try {
            for (appProcess in activityManager.runningAppProcesses) {
                if (appProcess.pid == pid) {
                    return appProcess.processName
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Returns an empty string when no entry matches this pid or when the lookup throws,
        // including on a null process list.
        return ""
    }
}
