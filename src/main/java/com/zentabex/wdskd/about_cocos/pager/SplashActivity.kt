/*
 * Splash screen that runs the startup flow. initViews builds a ConfigContext tied to this
 * activity's lifecycle and attaches the activity as its SplashView, which starts the strategy's
 * steps. The permission helpers check or request phone-state, location and storage permissions,
 * then report the phone-state grant to ConfigContext.onPermissionsHandled. showSplash loads a
 * splash ad into the container and, when the ad ends or fails, hands off to onSplashShown. The
 * strategy calls back through showPermissionHint, goLogin and goMainGame; the last two open the
 * next screen and finish this one. Back presses exit only when two come within DOUBLE_BACK_PERIOD.
 */
package com.zentabex.wdskd.about_cocos.pager

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.android.base.helper.LogUtils
import com.android.base.helper.NotificationUtils
import com.android.base.helper.Pref
import com.android.base.helper.TimeUtils
import com.android.base.helper.ToastUtils
import com.android.base.helper.ViewUtils
import com.android.base.permission.PermissionRequester
import com.zentabex.wdskd.R
import com.zentabex.wdskd.about_cocos.base.BaseAdaptActivity
import com.zentabex.wdskd.about_cocos.pager.initialize.ConfigContext
import com.zentabex.wdskd.about_cocos.pager.initialize.SplashView
import com.zentabex.wdskd.about_cocos.pager.login.LoginActivity
import com.zentabex.wdskd.ad.display.SplashAdLoader
import com.zentabex.wdskd.f.a.ids.AdPosIds
import com.zentabex.wdskd.ad.platform.listener.AdSplashListener
import com.zentabex.wdskd.common.LinkUrls
import com.zentabex.wdskd.common.PermissionManager
import com.zentabex.wdskd.common.SdkLifecycle
import com.zentabex.wdskd.common.analytics.EventTracker
import com.zentabex.wdskd.support_tech.browser.BrowserActivity
import com.zentabex.wdskd.dialog.PopupHelper
import org.cocos2dx.javascript.AppActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 启动页
 */
class SplashActivity : BaseAdaptActivity(), SplashView {

    /**
     * Created in initViews and bound to this activity's lifecycle; the callbacks below reach it
     * with ?. because the field is nullable.
     */
    var configContext: ConfigContext? = null
    /**
     * Holds the result of the create, onFailed and load chain in showSplash, so the loader stays
     * referenced while the activity lives.
     */
    private var splashAd: SplashAdLoader? = null
    /**
     * Set in initViews and passed to the ad loader by showSplash, so showSplash must run after
     * initViews.
     */
    private var splashContainer: FrameLayout? = null
    /**
     * Time in ms of the previous back press. It starts at 0, so the first press always shows the
     * toast.
     */
    private var lastBackPressTime: Long = 0
    /**
     * Set to true by the first "http_time_out" event; later events of that kind return early.
     */
    private var timeOutReported = false
    /**
     * Count of permission results handled by requestPermissions. A denial asks again only while
     * this is below 2.
     */
    var times = 0
    companion object {

        /**
         * Window in ms in which a second back press closes the app; see tryFinish.
         */
        const val DOUBLE_BACK_PERIOD: Long = 1000

        /**
         * @param context
         */
        @JvmStatic
        fun start(context: Context) {
            val launcher = Intent(context, SplashActivity::class.java)
            context.startActivity(launcher)
        }
    }

    /**
     * A first launch uses requestPermissions, which asks at once and asks again after denials.
     * Later launches use checkPermissions, which asks only after a gap of more than 2 days since
     * the last denial. The notification state is tracked as 开 or 关 on every call, whichever branch
     * runs.
     */
    @SuppressLint("CheckResult")
    fun applyForPermission(isFirstLaunch: Boolean) {

        if (!isFirstLaunch) {
            checkPermissions()
        } else {
            requestPermissions()
        }

        EventTracker.trackStatus(
            "通知开启状态", if (NotificationUtils.areNotificationsEnabled()) {
                "开"
            } else {
                "关"
            }
        )
    }

    /**
     * Order matters here. configContext is assigned before attachView because attachView starts
     * the flow, and that flow can call back into this activity: the close callback of
     * showPermissionHint reaches configContext. SdkLifecycle.onCreate pairs with
     * SdkLifecycle.onDestroy in onDestroy.
     */
    override fun initViews() {
        SdkLifecycle.onCreate(this)
        splashContainer = findViewById(R.id.splash_container)
        configContext = ConfigContext(lifecycle)
        configContext?.attachView(this)
        adjustLogoMargin(findViewById(R.id.splash_logo))
    }

    /**
     * Forwarded after super so PermissionManager also sees each activity result delivered here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        PermissionManager.onActivityResult(this, requestCode, resultCode, data)
    }

    /**
     * Runtime permission results also go to PermissionManager after super.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionManager.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    override fun needsReinit() = false

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    override fun getSizeInDp(): Float {
        return 360F
    }

    /**
     * Back goes through the double-press check in tryFinish instead of closing at once.
     */
    override fun onBackPressed() {
        tryFinish()
    }

    override fun onDestroy() {
        super.onDestroy()
        SdkLifecycle.onDestroy(this)
    }


    /**
     * EventBus delivers String events here on the main thread. Only "http_time_out" changes state,
     * and only the first time it arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventArrive(event: String) {
        if (event == "http_time_out") {
            if (timeOutReported) {
                return
            }
            timeOutReported = true
        }
    }

    /**
     * Closes only when this press comes within DOUBLE_BACK_PERIOD of the previous one. Presses at
     * 5000 and 5800 ms are 800 apart, so the second one finishes. Presses at 5000 and 6200 are
     * 1200 apart, so the toast shows again.
     */
    fun tryFinish() {
        val cur = System.currentTimeMillis()
        if (cur - lastBackPressTime > DOUBLE_BACK_PERIOD) {
            ToastUtils.show("再按一次返回退出应用")
        } else {
            finish()
        }
        // Updated on every press, including one that only showed the toast, so the window always
        // counts from the latest press.
        lastBackPressTime = cur
    }

    fun goPlant() {
    }

    override fun isLauncherActivity(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.aid
    }

    /**
     * If all three permissions are granted, this goes straight to afterPermissionGranted.
     * Otherwise it prompts only if today is more than 2 days after the day stored under
     * check_permission. With 100 stored, day 102 gives 2 and skips the prompt, while day 103 gives
     * 3 and asks. When there is no prompt, the current phone-state grant is reported at once.
     */
    @SuppressLint("CheckResult")
    private fun checkPermissions() {
        val now = TimeUtils.getInstance().currentDay()
        val permissionRequester = PermissionRequester(this)
        val phoneGranted = permissionRequester.isGranted(Manifest.permission.READ_PHONE_STATE)
        val locationGranted = permissionRequester.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
        val storageGranted = permissionRequester.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (phoneGranted && locationGranted && storageGranted) {
            afterPermissionGranted()
        } else if (now - Pref.getInt("check_permission") > 2) {

            LogUtils.log("权限==1")
            permissionRequester
                .request(
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).subscribe { granted ->
                    LogUtils.log("权限==2")
                    // A denial stores today, which restarts the 2-day gap. The flow then goes on
                    // with whatever phone-state grant exists, granted or not.
                    if (!granted) {
                        // At least one permission is denied
                        Pref.edit()
                            .putInt("check_permission", now)
                            .apply()
                    }
                    configContext?.onPermissionsHandled(
                        permissionRequester.isGranted(
                            Manifest.permission.READ_PHONE_STATE
                        )
                    )
                }

        } else {
            configContext?.onPermissionsHandled(
                permissionRequester.isGranted(
                    Manifest.permission.READ_PHONE_STATE
                )
            )
        }
    }

    /**
     * Rounds to the nearest dp: 1334 px at density 2.0 gives 667.
     */
    private fun pxToDp(px: Int): Int {
        val density = resources.displayMetrics.density
        return Math.round(px / density)
    }

    private fun getScreenHeight(): Int {
        return resources.displayMetrics.heightPixels
    }

    /**
     * Unlike checkPermissions, this has no day gate: missing permissions are always requested.
     */
    private fun requestPermissions(){
        val now = TimeUtils.getInstance().currentDay()
        val permissionRequester = PermissionRequester(this)
        val phoneGranted = permissionRequester.isGranted(Manifest.permission.READ_PHONE_STATE)
        val locationGranted = permissionRequester.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
        val storageGranted = permissionRequester.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (phoneGranted && locationGranted && storageGranted) {
            afterPermissionGranted()
        } else {
            permissionRequester
                .request(
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).subscribe { granted ->
                    LogUtils.log("applyPermissionForce result", granted)
                    // times goes up only after this branch runs, so a request made from here sees
                    // the count from before this result. If each result arrives after request
                    // returns, the first two denials ask again (times 0 and 1). The third denial
                    // (times 2) stores the day and continues with the phone-state grant.
                    if (granted == false) {
                        if (times < 2) {
                            requestPermissions()
                        } else {
                            // At least one permission is denied
                            Pref.edit()
                                .putInt("check_permission", now)
                                .apply()
                            configContext?.onPermissionsHandled(
                                permissionRequester.isGranted(
                                    Manifest.permission.READ_PHONE_STATE
                                )
                            )
                        }
                    } else {
                        configContext?.onPermissionsHandled(
                            permissionRequester.isGranted(
                                Manifest.permission.READ_PHONE_STATE
                            )
                        )
                    }
                    times++
                }
        }
    }
    /**
     * Sets a 111 dp top margin only when the screen height is at most 667 dp. For example, 1920 px
     * at density 3.0 is 640 dp and gets the margin, while 2400 px at 2.75 is about 873 dp and
     * keeps the layout's margin.
     */
    private fun adjustLogoMargin(iv:ImageView){
        if (pxToDp(getScreenHeight()) <= 667){
            var  userParams = iv.getLayoutParams() as ViewGroup.MarginLayoutParams;
            userParams.topMargin =  ViewUtils.dp2px(111F)
            iv.layoutParams = userParams
        }
    }

    /**
     * Ad end and load failure lead to the same call, onSplashShown with no delay. isFirstLaunch is
     * passed on as onGoing, and navigateTo sends onGoing true to login, so a first launch reaches
     * the login page after the ad.
     */
    fun showSplash(isFirstLaunch: Boolean) {
        LogUtils.log("SplashActivity", "showSplash")
        splashAd = SplashAdLoader.create(
            this,
            "Splash",
            0,
            splashContainer,
            AdPosIds.splashPosId,
            object :
                AdSplashListener{
                override fun onAdShow() {

                }
                override fun onAdFinish() {
                    if (configContext != null){
                        configContext?.onSplashShown(0,isFirstLaunch)
                    }
                }
            }
        )
            .onFailed { action ->
                configContext?.onSplashShown(0, isFirstLaunch)
            }
            .load()
    }

    /**
     * finish removes the splash from the back stack, so back from login does not return here.
     * goMainGame follows the same pattern for the game screen.
     */
    override fun goLogin(isFirstLaunch: Boolean) {
        LogUtils.log("SplashActivity", "goLogin")

        LoginActivity.start(this, isFirstLaunch)
        finish()
    }

    override fun goMainGame() {
        LogUtils.log("SplashActivity", "goMainGame")
        AppActivity.start(this)
        finish()
    }

     /**
      * Both callers here reach this only after all three permissions check as granted, so the
      * phone-state grant is reported as true without checking again.
      */
     fun afterPermissionGranted() {
        LogUtils.log("SplashActivity", "afterPermissionGranted")
        configContext?.onPermissionsHandled(true)
    }

    /**
     * Shows the first-launch popup. Each link opens the in-app browser with a remote address and
     * an asset address, then logs a click. Closing the popup calls onPrivacyPopupClosed, which
     * clears the first-launch flag and moves the strategy on.
     */
    override fun showPermissionHint() {
        PopupHelper.showFirstLaunchPopup(
            this,
            object : PopupHelper.PopupCallbacks {
                override fun onPrivacyClick() {
                    BrowserActivity.launch(
                        this@SplashActivity,
                        LinkUrls.privacyUrl,
                        LinkUrls.privacyAssetUrl
                    )
                    EventTracker.trackClick("首次打开提示", "隐私协议")
                }

                override fun onUserAgreementClick() {
                    BrowserActivity.launch(
                        this@SplashActivity,
                        LinkUrls.agreementUrl,
                        LinkUrls.agreementAssetUrl
                    )
                    EventTracker.trackClick("首次打开提示", "用户协议")
                }
            },
            {
                configContext?.onPrivacyPopupClosed()
            }
        )
    }




}
