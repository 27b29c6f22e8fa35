package com.zentabex.wdskd.about_cocos.pager.initialize

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.android.base.helper.LogUtils
import com.zentabex.wdskd.application.App
import com.zentabex.wdskd.click.LaunchPrefs
import io.reactivex.disposables.CompositeDisposable

/**
 * 初始化流程上下文
 */
class ConfigContext(
    private val lifecycle: Lifecycle
) : LifecycleObserver {
    private var initStrategy: InitStrategy? = null
    private var disposables: CompositeDisposable? = null

    companion object {}

    init {
        // Registers with the activity lifecycle so destroy runs on ON_DESTROY without the activity
        // calling it.
        lifecycle.addObserver(this)
        disposables = CompositeDisposable()
        LogUtils.log("TAG",": "+App.configRemb().channel)
        initStrategy = InitPresenter()

    }

    /**
     * 处理权限授予结果
     * @param phonePermissionEnabled 读取手机状态权限是否授予
     */
    fun onPermissionsHandled(phonePermissionEnabled: Boolean) {
        initStrategy?.handlePermission(phonePermissionEnabled)
    }

    /**
     * 隐私政策弹窗关闭后，标记为非首次启动并继续流程
     */
    fun onPrivacyPopupClosed() {
        LaunchPrefs.setFirstLaunch(false)
        LogUtils.log("afterPermissionGranted", false)
        initStrategy?.skipToNext()
    }

    /**
     * 开屏广告结束后调度页面跳转
     */
    fun onSplashShown(delayMs: Int, onGoing: Boolean) {
        initStrategy?.scheduleNavigation(delayMs.toLong(), onGoing)
    }

    fun attachView(splashView: SplashView?) {
        if (splashView == null) {
            return
        }
        // disposables is null once destroy has run; attaching after that does nothing, so
        // startFlow never runs on a released context.
        if (disposables != null) {
            // Attaching the view immediately starts the init flow through startFlow.
            initStrategy?.attachView(splashView, disposables!!)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        initStrategy?.release()
        disposables?.clear()
        // Cleared and then dropped, so later attachView calls are ignored.
        disposables = null
        LogUtils.log("【ConfigContext】=", "生命周期destroy")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {
        LogUtils.log("生命周期pause11")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        LogUtils.log("生命周期resume11")
    }

}
