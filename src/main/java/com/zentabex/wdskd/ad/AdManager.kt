/*
 * Sets up the shared ad SDK and the tracking module once per process, and hands out ad providers
 * by type. The three network app ids are computed when the object is first used: any environment
 * other than "production" gets fixed strings, production reads them from VmConf. init runs the SDK
 * setup on a.w(), passes it the three ids, the test flag and a UserProperty built from user,
 * device and location data, then starts AdTracker. ensureInitialized checks isReady and clears the
 * once-only flag so init can run again. getProvider turns an ad type into a provider through
 * createProvider.
 */
package com.zentabex.wdskd.ad

import com.android.base.application.AppInfo
import com.android.base.application.BaseApp
import com.android.base.helper.LogUtils
import com.android.base.helper.Pref
import com.android.base.helper.ToastUtils
import com.android.base.net.NetEnv
import com.android.base.util.StringUtils
import com.meltezo.adsdkgroup.hit.UserProperty
import com.zentabex.wdskd.ad.provider.AdProvider
import com.zentabex.wdskd.ad.provider.AltAdProvider
import com.zentabex.wdskd.ad.provider.DefaultAdProvider
import com.zentabex.wdskd.application.App
import com.zentabex.wdskd.click.ExceptionReporter
import com.zentabex.wdskd.common.DeviceChecks
import com.zentabex.wdskd.remote.model.VmConf
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 统一的广告初始化与配置管理。
 */
object AdManager {

    /**
     * These values are fixed in the object's initializer, so VmConf.get() must already hold the ad
     * ids the first time AdManager is touched; later changes to the environment or the config are
     * not seen.
     */
    private val ttAppId: String = if (isTestEnvironment()) "YOUR_TT_APP_ID" else VmConf.get().androidAdIds.ttAppId
    private val gdtAppId: String = if (isTestEnvironment()) "YOUR_GDT_APP_ID" else VmConf.get().androidAdIds.gdtAppId
    private val ksAppId: String = if (isTestEnvironment()) "YOUR_KS_APP_ID" else VmConf.get().androidAdIds.ksAppId

    /**
     * The flag is set before any SDK work, so init runs once; ensureInitialized clears it when the
     * SDK is not ready, so an init that threw or left the SDK unready is retried.
     */
    private val initialized = AtomicBoolean(false)

    /**
     * True only when both i() and m() of a.w() return non-null; a.w() is called again for each
     * check.
     */
    fun isReady(): Boolean {
        return (com.meltezo.adsdkgroup.a.w().i() != null) &&
            (com.meltezo.adsdkgroup.a.w().m() != null)
    }

    @JvmStatic
    fun ensureInitialized() {
        // Both SDK accessors must be non-null; when either is null, init runs again.
        if (!isReady()) {
            LogUtils.log("中台SDK不可用==重新初始化")
            initialized.set(false)
            init()
        }
    }

    fun init() {
        // On a device with ads disabled init returns before the flag is set, so the flag stays
        // false and nothing is started.
        if (DeviceChecks.isAdDisabled()) return
        if (initialized.get()) return
        initialized.set(true)
        // SDK failures are caught here, so the tracker setup below still runs even when the ad SDK
        // setup throws.
        try {
            // An unset oaid gives an empty string to the user property.
            val oaid = Pref.getString("oaid", "")
            // 初始化SDK
            com.meltezo.adsdkgroup.a.w().o(
                BaseApp.instance(), BaseApp.instance(), App.user().getAccessKey(),
                AppInfo.get().getAppId(), AppInfo.get().getAppKey(), App.configRemb().deviceId, true
            )

            com.meltezo.adsdkgroup.a.w().L(ttAppId)
            com.meltezo.adsdkgroup.a.w().I(gdtAppId)
            com.meltezo.adsdkgroup.a.w().J(ksAppId)
            com.meltezo.adsdkgroup.a.w().H(isTestEnvironment())

            // Built on every init with cold boot set to true, including re-runs from
            // ensureInitialized; the user id is 0L when getUserId() is empty.
            val userProperty = UserProperty.Builder()
                .setAppid(AppInfo.get().getAppId())
                .setOaid(oaid)
                .setIsColdBoot(true)
                .setMac_Address(App.configRemb().mac)
                .setUserid(if (StringUtils.isNotEmpty(App.user().getUserId())) App.userId().toLong() else 0L)
                .setActiveChannel(App.configRemb().channel)
                .setAnonymous(App.isAnonymous())
                .setFilterRegion(false)
                .setVestPackge("com.zentabex.wdskd")
                .setProduct(AppInfo.get().getProduct())
                .setLocation(arrayOf(App.configRemb().lat, App.configRemb().lon))
                .build()
            com.meltezo.adsdkgroup.a.w().N(userProperty)
            // Copies the isShowAdLog preference into h.i.a, false when it was never set.
            com.meltezo.adsdkgroup.h.i.a = Pref.getBoolean("isShowAdLog", false)
        } catch (e: Exception) {
            e.printStackTrace()
            ExceptionReporter.reportException(RuntimeException("广告sdk初始化错误" + e))
        }

        // A separate try, so a tracker failure is only printed, not reported, and leaves the SDK
        // setup above in place.
        try {
            AdTracker.init(BaseApp.instance())
            AdTracker.initSecurity(BaseApp.instance())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null result shows a toast and logs an error before it is returned to the caller.
     */
    @JvmStatic
    fun getProvider(type: Int): AdProvider? {
        val provider = createProvider(type)
        if (provider == null) {
            ToastUtils.show("配置错误!")
            LogUtils.error("广告配置错误，adType 匹配不上！！！")
        }
        return provider
    }

    /**
     * Only the exact value "production" counts as live; any other value, such as "test", selects
     * the test app ids and is passed as true to H.
     */
    fun isTestEnvironment(): Boolean {
        return !StringUtils.isEqual(NetEnv.getEnv(), "production")
    }

    /**
     * Type 3 gives AltAdProvider; every other value, including 0 or a negative number, gives
     * DefaultAdProvider.
     */
    private fun createProvider(type: Int): AdProvider? {
        return when (type) {
            3 -> AltAdProvider()
            else -> DefaultAdProvider()
        }
    }

    /**
     * Produces three lines of the form "name:value", with the template's leading indent removed by
     * trimIndent.
     */
    fun describeAppIds(): String {
        return """
               ttAppId:$ttAppId
               gdtAppId:$gdtAppId
               ksAppId:$ksAppId
               """.trimIndent()
    }
}
