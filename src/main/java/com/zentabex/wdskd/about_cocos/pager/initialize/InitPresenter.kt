/*
 * Runs the startup steps behind the splash screen as the InitStrategy that ConfigContext uses.
 * startFlow either asks the view for the privacy popup or moves on. skipToNext and
 * handlePermission both end in finishSplash, which posts navigation 800 ms ahead on a main-thread
 * handler and starts the app services. A second path, onOaidTimeout, registers for an access key
 * when none is stored and fetches remote config before reaching the same finishSplash. Network
 * calls bind to the inherited disposables, navigation uses the inherited view, and release clears
 * the handler and stops location.
 */
package com.zentabex.wdskd.about_cocos.pager.initialize

import android.os.Handler
import android.os.Looper
import com.android.base.application.BaseApp
import com.android.base.helper.LogUtils
import com.android.base.net.exception.ApiException
import com.android.base.util.StringUtils
import com.zentabex.wdskd.ad.AdManager
import com.zentabex.wdskd.application.App
import com.zentabex.wdskd.click.ExceptionReporter
import com.zentabex.wdskd.click.LaunchPrefs
import com.zentabex.wdskd.common.DeviceChecks
import com.zentabex.wdskd.common.LocationHelper
import com.zentabex.wdskd.common.analytics.EventTracker
import com.zentabex.wdskd.remote.api.ConfigApi
import com.zentabex.wdskd.remote.api.UserApi
import com.zentabex.wdskd.net.api.BaseObserver
import com.zentabex.wdskd.remote.model.VmAccessKey
import com.zentabex.wdskd.remote.model.VmConf
import java.util.concurrent.atomic.AtomicBoolean

class InitPresenter : InitStrategy(),
    LocationHelper.OnLocationListener {

    override fun onLocation(
        latitude: Double,
        longitude: Double,
        requiredAuthentication: Boolean
    ): Boolean {
        LogUtils.log("位置信息==${latitude}==${longitude}")
        return false
    }

    /**
     * Both flags start false.
     */
    val timeoutFired = AtomicBoolean(false)
    val oaidReady = AtomicBoolean(false)


    private val timeoutRunnable = Runnable {
        onOaidTimeout()
    }

    /**
     * Does nothing once oaidReady is true. Otherwise it sets timeoutFired, tracks the timeout and
     * goes on to login or config.
     */
    private fun onOaidTimeout() {
        if (!oaidReady.get()) {
            timeoutFired.set(true)
            EventTracker.trackClick("OaidLock", "500ms Timeout")
            loginOrFetchConfig()
        }
    }

    /**
     * With no stored access key, registration runs first as attempt 0. With a key, config is
     * fetched with onGoing false, which lets navigateTo choose the game screen for a known user.
     */
    private fun loginOrFetchConfig() {
        if (StringUtils.isEmpty(App.user().getAccessKey())) {
            fetchAccessKey(0)
        } else {
            fetchConfig(false)
        }
    }

    private val mainHandler = Handler(Looper.getMainLooper())


    /**
     * Success and failure both init AdManager and finish the splash. On failure the stored config
     * flag is left as it was.
     */
    private fun fetchConfig(onGoing: Boolean) {
        ConfigApi.getConfig()
            .subscribe(object : BaseObserver<VmConf?>(disposables) {

                override fun onSuccess(data: VmConf?) {
                    val configFlag = parseConfigFlag(data?.config)
                    LogUtils.log( "配置选项==$configFlag")
                    App.configRemb().putConfigFlag(configFlag).save()
                    AdManager.init()
                    finishSplash(onGoing)
                }

                override fun onFailure(e: ApiException) {
                    AdManager.init()
                    finishSplash(onGoing)
                }
            })
    }

    /**
     * times is the attempt number. A failure at 0 retries once with 1; a failure at 1 reports the
     * register error and passes the error to BaseObserver. Every failure also reports an exception
     * naming the attempt. On success, config is fetched with onGoing true even when no key came
     * back, and in that case the register error is reported.
     */
    private fun fetchAccessKey(times: Int) {
        UserApi.register()
            .subscribe(object : BaseObserver<VmAccessKey?>(disposables) {
                override fun onSuccess(data: VmAccessKey?) {

                    if (data != null) {
                        val key = data.accessKey
                        if (key != null) {
                            App.user().setAccessKey(key).save()
                        }
                    }
                    val key1 = data?.accessKey
                    if (key1 == null){
                        reportRegisterError()
                    }
                    LogUtils.log("登录状态==" + App.user().getAccessKey() + "==" + data?.accessKey)
                    fetchConfig(true)
                }

                override fun onFailure(e: ApiException) {
                    if (times == 0) {
                        fetchAccessKey(times + 1)
                    } else {
                        reportRegisterError()
                        super.onFailure(e)
                    }
                    ExceptionReporter.reportException(
                        Exception(
                            "register error $times: ${e.displayMessage}"
                        )
                    )

                }
            })
    }

    /**
     * The flag is not read. Any permission outcome goes on to finishSplash(true), and onGoing true
     * makes navigateTo choose the login page.
     */
    override fun handlePermission(phonePermissionEnabled: Boolean) {
        continueFlow()
    }

    private fun continueFlow() {
        finishSplashNow()
    }

    override fun skipToNext() {

        goNextStep()
    }

    private fun goNextStep() {
        handlePermission(false)
    }

    override fun release() {
        LocationHelper.stop()
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * view!! relies on attachView, which sets the view just before calling this.
     */
    override fun startFlow() {
        if (LaunchPrefs.isFirstLaunch()) {
            //首次启动app，弹出隐私政策提示界面
            view!!.showPermissionHint()
        } else {
            //直接进入下一步
            goNextStep()
        }
    }

    /**
     * 延时后，判断跳转到登录页还是游戏主页
     */
    @Synchronized
    override fun scheduleNavigation(delayMs: Long, onGoing: Boolean) {
        // Posted on the main looper; release removes it if the splash goes away first.
        mainHandler.postDelayed({
            navigateTo(onGoing)
        }, delayMs)
    }

    /**
     * 判断跳转到登录页还是游戏主页
     */
    private fun navigateTo(onGoing: Boolean) {
        // The game screen opens only when onGoing is false, the user id is non-empty and the user
        // is not anonymous. If any one of these fails, login opens, always with goLogin(false).
        if (!onGoing && !StringUtils.isEmpty(App.user().getUserId()) && !App.isAnonymous()) {
            view!!.goMainGame()
        } else {
            view!!.goLogin(false)
        }
    }

    /**
     * Navigation is only posted here, so startMainServices runs before it. Restricted devices skip
     * the services but still navigate.
     */
    private fun finishSplash(onGoing: Boolean) {

        scheduleNavigation(800, onGoing)
        if (!DeviceChecks.isRestrictedDevice()) {
            val application = BaseApp.instance() as App
            application.startMainServices()
        }

    }

    /**
     * 延时800ms后，跳转到登录页
     */
    private fun finishSplashNow() {
        finishSplash(true)
    }

}
