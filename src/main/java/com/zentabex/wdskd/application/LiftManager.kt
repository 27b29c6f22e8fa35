/*
 * Watches both activity callbacks and the whole-process lifecycle to decide whether to launch a
 * hot splash screen when the app returns to the foreground. Both registrations happen in init, so
 * building one instance is enough. On process ON_PAUSE it reports how long the app was in the
 * foreground, clears readiness and, when the device check passes and the remote hotTime is
 * positive, schedules readyRunnable after that many seconds. On ON_START it shows the splash only
 * if that timer already fired, then cancels any pending timer. The splash therefore needs the app
 * to stay in the background for at least hotTime seconds.
 */
package com.zentabex.wdskd.application

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.android.base.helper.LogUtils
import com.zentabex.wdskd.about_cocos.pager.SplashActivity
import com.zentabex.wdskd.common.DeviceChecks
import com.zentabex.wdskd.common.analytics.EventTracker
import com.zentabex.wdskd.controller.ad.SplashHotActivity
import com.zentabex.wdskd.remote.model.VmConf
import java.lang.ref.WeakReference

class LiftManager(private val myApplication: App) : LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private var currentActivity: Activity? = null
    /**
     * Set on each ON_START and read on the next ON_PAUSE; it stays 0 until the first start.
     */
    private var startTime = 0L
    //标记是否已过了可以热启开屏的等待时间
    private var readyToSplash = false
    //用于延时的Handle
    private var delayHandler: Handler? = null
    //保存最后的activity的弱引用
    private var lastActivityRef: WeakReference<Activity>? = null

    init {
        myApplication.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * All four must hold: a non-null current activity that is not the cold-start SplashActivity,
     * the timer has fired, and remote config does not disable the splash.
     */
    private fun shouldShowSplashHot(): Boolean {
        return (currentActivity !is SplashActivity &&
                currentActivity != null &&
                readyToSplash &&
                App.configRemb().isSplashDisabled().not())
    }

    /**
     * Weak, so this returns null once the activity has been collected.
     */
    val lastActivity: Activity?
        get() {
            return lastActivityRef?.get()
        }

    private fun tryShowSplashHot() {
        val hotSplash = shouldShowSplashHot()
        LogUtils.log("【LiftManager】", "是否可以splashHotActivity=$hotSplash")
        if (hotSplash) {
            SplashHotActivity.start(currentActivity)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        LogUtils.log("【LiftManager】", "onActivityCreated=${activity.localClassName}")
        this.lastActivityRef = WeakReference(activity)

    }

    override fun onActivityStarted(activity: Activity) {
        // Holds a strong reference until an activity is destroyed.
        this.currentActivity = activity
        this.lastActivityRef = WeakReference(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        this.currentActivity = activity
        this.lastActivityRef = WeakReference(activity)
        LogUtils.log("【LiftManager】", "onActivityResumed=${activity.localClassName}")
    }

    override fun onActivityPaused(activity: Activity) {
        LogUtils.log("【LiftManager】", "onActivityPaused=${activity.localClassName}")
    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        this.currentActivity = null
        LogUtils.log("【LiftManager】", "onActivityDestroyed=${activity.localClassName}")

    }

    /**
     * Runs only through delayHandler, after hotTime seconds in the background.
     */
    private val readyRunnable = Runnable {
        //到了预订的时间，可以展示开屏
        readyToSplash = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        LogUtils.log("【LiftManager】", "ON_CREATE")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        readyToSplash = false
        LogUtils.log("【LiftManager】", "onPause")
        // Example: a start at 1000 ms and a pause at 61000 ms report 60000 ms of use.
        val endTime = System.currentTimeMillis()
        EventTracker.trackUsage(startTime, endTime, endTime - startTime)
        if (!DeviceChecks.isBlocked()) {
            val seconds = VmConf.get().hotTime
            LogUtils.log("【LiftManager】", "多少秒之后可以开屏=${seconds}")
            // A hotTime of 0 or less leaves readyToSplash false, so no hot splash shows on return;
            // 30 posts the runnable after 30000 ms.
            if (seconds > 0) {
                // A no-argument Handler posts to the calling thread's Looper, which here is the
                // thread delivering lifecycle events.
                delayHandler = Handler()
                delayHandler?.postDelayed(readyRunnable, (seconds * 1000).toLong())
            }
        }
    }

    /**
     * 应用切换到或回到前台
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        LogUtils.log("【LiftManager】", "应用展示onStart")
        // This start time is read on the next ON_PAUSE to report the foreground time.
        this.startTime = System.currentTimeMillis()
        // 弹起开屏
        tryShowSplashHot()
        //再次启动，就重置
        if (delayHandler != null) {
            // This cancels a timer that has not fired yet, so a short trip to the background
            // cannot set readiness later while the app is in front; readyToSplash itself is
            // cleared only at the next ON_PAUSE.
            delayHandler?.removeCallbacks(readyRunnable)
            delayHandler = null
        }
    }


    companion object {

    }
}
