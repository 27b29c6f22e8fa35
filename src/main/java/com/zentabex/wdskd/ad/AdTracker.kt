/*
 * Starts a device-registration logging library and a security module and reports named events to
 * the security module and to the app's backend. init configures the logger with appId and the
 * channel and registers TrackerCallback. When the logger reports a device id, onRegisterSuccess
 * stores it as deviceToken, passes did and iid to the security instance for appId and sends an
 * "init" event. reportEvent always hands the event to the security instance, and calls
 * AppApi.reportHuoShan only for a non-zero dtype once deviceToken is known. initSecurity builds
 * its config from appId, publicKey, partnerId, the channel and deviceToken.
 */
package com.zentabex.wdskd.ad

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import com.android.base.helper.LogUtils
import com.bytedance.applog.b_2
import com.bytedance.applog.k
import com.bytedance.mobsec.metasec.ml.a.a_2
import com.bytedance.mobsec.metasec.ml.c_2
import com.zentabex.wdskd.application.App
import com.zentabex.wdskd.remote.api.AppApi
import com.zentabex.wdskd.net.api.EmptyObserver
import org.json.JSONObject

object AdTracker {

    private var deviceId = ""
    /**
     * Empty until onRegisterSuccess gets a non-empty did; while empty, reportEvent makes no server
     * call.
     */
    private var deviceToken = ""

    private var appId: String = "YOUR_APPLOG_APP_ID"
    private var partnerId: String = "88888888888"
    private var publicKey: String = "YOUR_METASEC_LICENSE"

    /**
     * Only a and d lead anywhere, both into onRegisterSuccess; the other callbacks are ignored.
     */
    class TrackerCallback : b_2 {
        override fun a(did: String, iid: String, ssid: String) {
            onRegisterSuccess(did, iid)
        }

        /**
         * An update that lacks either id is ignored; otherwise the new ids take the same path as a
         * first registration, so deviceToken follows a changed did.
         */
        override fun d(changed: Boolean, oldDid: String?, did: String?, oldIid: String?, iid: String?, oldSsid: String?, ssid: String?) {
            if (did == null || iid == null) return
            onRegisterSuccess(did, iid)
        }

        override fun b(event: String, jsonStr: String) {
        }

        override fun c(changed: Boolean, jsonObject: JSONObject) {
        }

        override fun e(changed: Boolean, jsonObject: JSONObject) {}
    }

    /**
     * did 返回设备ID，
     * iid返回安装ID，
     */
    private fun onRegisterSuccess(did: String, iid: String){
        try {
            // An empty did leaves deviceToken and the security instance unchanged and sends no
            // event.
            if (!TextUtils.isEmpty(did)) { //获取到 did后
                deviceToken = did
                LogUtils.log("【火山防作弊】=","onRegisterSuccess==$did===$iid")
                c_2.a(appId).apply {
                    b(did)
                    c(iid)
                }
                // dtype 0 keeps this event local to the security instance, with no server report.
                reportEvent("init", 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun reportEvent(event: String?, dtype: Int) {
        try {
            c_2.a(appId).apply {
                a(event)
            }
            if (dtype == 0 || deviceToken.isEmpty()) return
            AppApi.reportHuoShan(deviceToken, dtype)
                .subscribe(EmptyObserver())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onLogError(message: String, error: Throwable) {}

    fun getDeviceToken() = deviceToken

    /**
     * Exceptions are printed and swallowed, so a failed start leaves deviceToken empty and every
     * later reportEvent local-only.
     */
    fun init(context: Context) {
        try {
            val config = k(appId, App.configRemb().channel).apply {
                b0(0)
                Z { msg: String, error: Throwable ->
                    AdTracker.onLogError(
                        msg,
                        error
                    )
                }
                Y(true)
            }
            com.bytedance.applog.a.q(context, config)
            com.bytedance.applog.a.a(TrackerCallback())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("CheckResult")
    fun initSecurity(context: Context?) {
        try {
            c_2.b(
                context, (a_2(appId, publicKey)
                    .c(deviceToken)
                    .e(1)
                    .d(App.configRemb().channel)
                    .g(partnerId)
                    .f(deviceId) as a_2)
                    .h()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
