/*
 * Base for the startup strategy. It holds the splash view and the disposable set given to
 * attachView, and leaves the steps to subclasses. attachView stores both and only then calls
 * startFlow, so subclass steps can rely on both being set. It also carries two shared helpers:
 * parseConfigFlag turns remote config into one boolean, and reportRegisterError sends a
 * registration error report.
 */
package com.zentabex.wdskd.about_cocos.pager.initialize

import android.os.Build
import com.alibaba.fastjson.JSONObject
import com.android.base.application.BaseApp
import com.android.base.application.AppInfo.strategy
import com.android.base.helper.LogUtils
import com.meltezo.adsdkgroup.HitReporter
import com.meltezo.adsdkgroup.hit.MidErType
import com.zentabex.wdskd.application.App
import com.zentabex.wdskd.data.SdkInitializer
import io.reactivex.disposables.CompositeDisposable

/**
 * 初始化流程策略
 */
abstract class InitStrategy {
    /**
     * Both stay null until attachView runs. Subclasses pass disposables to their network observers
     * and reach the screen through view.
     */
    protected var disposables: CompositeDisposable? = null
    protected var view: SplashView? = null

    /**
     * Initializes the sensors SDK before reporting, and the report carries the app name, OS
     * release and channel. Any exception is printed and dropped, so the caller carries on either
     * way.
     */
    fun reportRegisterError(){
        LogUtils.log("logWxError")
        try {
            var appEngName = strategy().appEngName()
            SdkInitializer.initSensors()
            HitReporter.reportError(BaseApp.instance(), MidErType.NmError,appEngName,"","","","1.0.0",
                Build.VERSION.RELEASE, App.configRemb().channel,"regist error")
        }catch (e:Exception){
            e.printStackTrace()
        }

    }



    /**
     * The fields are assigned first because startFlow may use view right away.
     */
    fun attachView(splashView: SplashView, disposables: CompositeDisposable) {
        this.view = splashView
        this.disposables = disposables
        startFlow()
    }


    /**
     * 开始走初始化流程
     */
    protected abstract fun startFlow()

    /**
     * 解析配置标签
     */
    fun parseConfigFlag(config:JSONObject?):Boolean{

        // Looks up the entry keyed by appId as a string. If that entry has a "1.0.0c" object, the
        // result is its boolean under the channel; otherwise it is the boolean under "1.0.0". A
        // missing key, null object or null value gives false. With appId 123 and channel chanA,
        // {"123":{"1.0.0c":{"chanA":true}}} gives true, the same with chanB gives false, and
        // {"123":{"1.0.0":true}} gives true. When both keys exist, "1.0.0c" wins.
        var result = false
        if (config!=null){
            try {
                LogUtils.log( "配置详情1=$config")
                var  appId = strategy().appId()
                if (config.containsKey(""+appId)){
                    var configItem = config.getJSONObject(""+appId)
                    if (configItem!=null){
                        LogUtils.log( "配置详情3=$configItem")
                        if (configItem.containsKey("1.0.0c")){
                            val configItem2 = configItem.getJSONObject("1.0.0c")
                            if (configItem2!=null){
                                LogUtils.log( "配置详情4=$configItem2")
                                val key  = App.configRemb().channel
                                val configVal: Boolean? = if(configItem2.containsKey(key)){
                                    configItem2.getBoolean(key)
                                } else {
                                    null
                                }
                                if (configVal!=null){
                                    LogUtils.log( "配置详情5=$configVal")
                                    result = configVal
                                }else{
                                    result = false
                                }

                            }else{
                                result = false
                            }

                        }else{
                            if (configItem.containsKey("1.0.0")){
                                val configVal = configItem.getBoolean("1.0.0")
                                if (configVal!=null){
                                    LogUtils.log( "配置详情7=$configVal")
                                    result = configVal
                                }else{
                                    result = false
                                }
                            }else{
                                result = false
                            }
                        }
                    }else{
                        result = false
                    }
                }else{
                    result = false
                }
                LogUtils.log( "配置详情8=$result")

            }catch (e:Exception){
                // Anything thrown while reading is printed, and result keeps the value it had
                // reached, which is false unless a branch set it.
                e.printStackTrace()
            }
        }
        return result
    }


    /**
     * 处理权限授予结果
     */
    abstract fun handlePermission(phonePermissionEnabled: Boolean)

    /**
     * 直接走到下一步
     * (由@ConfigContext#onPrivacyPopupClosed() 调用)
     */
    abstract fun skipToNext()

    /**
     * 延时后进行相应的页面跳转的调度
     * @param delayMs 延时时长(毫秒)
     */
    abstract fun scheduleNavigation(delayMs: Long, onGoing: Boolean)

    /**
     * Activity销毁时调用，释放资源
     */
    abstract fun release()
}
