/*
 * Shows the profile and settings screen: it reads level data from launch extras, fetches account
 * and version info through UserApi, and wires each settings row to a handler. onCreate stores the
 * extras before super.onCreate so that initViews can decide whether to show the level label.
 * loadVersion runs once per creation, while loadAccount runs on every resume and on
 * pull-to-refresh. The switches save their state to Pref, and the music, sound and bullet-screen
 * switches also pass the new value to Plugin. Invite and upgrade actions call JavaScript functions
 * through Plugin and then finish this activity.
 */
package com.zentabex.wdskd.about_cocos.pager

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.base.glide.GlideCacheHelper
import com.android.base.helper.ClipboardUtils
import com.android.base.helper.Pref
import com.android.base.helper.ThreadHelper
import com.android.base.helper.ToastUtils
import com.android.base.net.exception.ApiException
import com.android.base.view.RadiusImageView
import com.zentabex.wdskd.R
import com.zentabex.wdskd.about_cocos.base.BaseAdaptActivity
import com.zentabex.wdskd.about_cocos.pager.login.LoginActivity
import com.zentabex.wdskd.about_cocos.view.ActionBarView
import com.zentabex.wdskd.application.App
import com.zentabex.wdskd.click.ActivityStack
import com.zentabex.wdskd.click.UrlOpener
import com.zentabex.wdskd.common.CacheManager
import com.zentabex.wdskd.common.DeviceChecks
import com.zentabex.wdskd.common.LinkUrls
import com.zentabex.wdskd.dialog.PopupHelper
import com.zentabex.wdskd.ad.display.BannerAd
import com.zentabex.wdskd.common.analytics.EventTracker
import com.zentabex.wdskd.net.api.BaseObserver
import com.zentabex.wdskd.remote.api.UserApi
import com.zentabex.wdskd.remote.model.VmAccount
import com.zentabex.wdskd.remote.model.VmConf
import com.zentabex.wdskd.remote.model.VmVersion
import com.zentabex.wdskd.support_tech.browser.BrowserActivity
import org.cocos2dx.javascript.bridge.Plugin

/**
 * View fields stay null until initViews finds them, and every later use goes through ?., so a
 * layout without one of these ids leaves that feature inert instead of crashing.
 */
class MineActivity : BaseAdaptActivity() {
    private var refreshLayout: SwipeRefreshLayout? = null
    private var avatarView: RadiusImageView? = null
    private var nicknameView: TextView? = null
    private var inviteCodeView: TextView? = null
    private var adParent: ViewGroup? = null
    private var adController: BannerAd? = null
    private var logoutView: TextView? = null
    private var closeView: View? = null
    /**
     * Set by loadVersion only when an update is needed, so checkUpdate can show that update
     * without another request; it stays null when there is no update or the check failed.
     */
    private var updateInfo: VmVersion? = null
    private var updateDot: ImageView? = null
    var userLevel:Int=0
    var isShowProgress:Int=0
    var levelProgress:Int=0
    var curExpe:Int=0
    var levelTextView:TextView?=null
    /**
     * Defaults to -1 rather than 0, both here and in onCreate when the extra is absent.
     */
    var progressNew = -1
    var canclick = true

    /**
     * Called from the base class's onCreate; closeView must be found before initSettingsViews
     * runs, because that method attaches the close listener through closeView?.
     */
    override fun initViews() {
        refreshLayout = findView(R.id.refresh_layout)
        refreshLayout?.setColorSchemeResources(R.color.colorAccent)
        refreshLayout?.setOnRefreshListener(this::onRefresh)
        avatarView = findView(R.id.avatar_view)
        nicknameView = findView(R.id.nickname_view)
        avatarView?.setOnClickListener(this::onAvatarClick)
        nicknameView?.setOnClickListener(this::onNicknameClick)
        closeView = findViewById(R.id.close_view)
        levelTextView = findViewById(R.id.level_textView)
        findView<ActionBarView>(R.id.actionbar1)?.setTitle("个人中心")?.setBackClickListener(this::onBackClick)


        // Keep this after closeView is assigned above, or the close listener is silently skipped.
        initSettingsViews()

        updateDot = findViewById(R.id.update_dot_view)
        // The level label shows only for a signed-in user whose isShowProgress extra is exactly 1;
        // for example, start(ctx, 5, 1, 0, 0, -1) shows "5级" and makes it open the upgrade view,
        // while any other value or an anonymous user hides it with GONE.
        if (!App.isAnonymous()) {
            if(isShowProgress==1){
                levelTextView?.visibility = View.VISIBLE
                levelTextView?.text = userLevel.toString()+"级"
                levelTextView?.setOnClickListener { onUpgradeClick(it) }
            }else{
                levelTextView?.visibility = View.GONE
            }

        }else{
            levelTextView?.visibility = View.GONE
        }
    }

    override fun getLayoutId() = R.layout.activity_me

    /**
     * Called once from initViews; wires every row, restores the switch states from Pref and hides
     * the invite and help rows in limited mode.
     */
    @SuppressLint("SetTextI18n", "UseSwitchCompatOrMaterialCode")
    private fun initSettingsViews(){
        adParent = findView(R.id.ad_parent)
        inviteCodeView = findView(R.id.vip_view)
        findView<View>(R.id.copy_invite_code_view)?.setOnClickListener(this::onCopyInviteCodeClick)
        findView<View>(R.id.invite_friend_view)?.setOnClickListener(this::onInviteFriendClick)
        findViewById<TextView>(R.id.version_name_view)?.text = "V1.0.0"
        val helpView = findView<ViewGroup>(R.id.help_view)
        val wxTextView = findView<TextView>(R.id.onLine_wxTextView)
        // The QQ group text is read from VmConf once, at view setup.
        wxTextView?.text = "官方QQ群:${VmConf.get().qq}"
        helpView?.setOnClickListener(this::onHelpClick)
        findView<View>(R.id.clear_cache_view)?.setOnClickListener(this::onClearCacheClick)
        findView<View>(R.id.check_update_view)?.setOnClickListener(this::onUpdateButtonClick)
        closeView?.setOnClickListener(this::onCloseClick)

        findView<View>(R.id.official_view)?.setOnClickListener(this::openOfficialSite)
        findView<View>(R.id.user_agreement_view)?.setOnClickListener(this::openUserAgreement)
        findView<View>(R.id.privacy_policy_view)?.setOnClickListener(this::openPrivacyPolicy)
        findView<View>(R.id.about_view)?.setOnClickListener(this::openAboutPage)
        // The row with id logout_view triggers account cancellation; the login and logout row is
        // exit_account_view below.
        findView<View>(R.id.logout_view)?.setOnClickListener(this::onCancelAccountClick)

        logoutView = findView(R.id.exit_account_view)
        logoutView?.setOnClickListener(this::onLoginClick)

        // 开启大C彩蛋
        val bigC1 = findView<View>(R.id.icon_big_c_1)
        val bigC2 = findView<View>(R.id.icon_big_c_2)
        // Both big C icons must exist; if either is missing, the gesture binding is not attached.
        if (bigC1 != null && bigC2 != null) {
            EasterAggActivity.bindTouchGestures(this, bigC1, bigC2)
        }


        // isChecked is set before the listener is attached, so restoring the saved state does not
        // fire the change handler, which would save the value again and push it to Plugin; keep
        // this order for every switch.
        findView<Switch>(R.id.recommend_push_switch)?.apply {
            isChecked = Pref.getBoolean("personal_recommend_push", false)
            setOnCheckedChangeListener(this@MineActivity::onRecommendPushChanged)
        }

        findView<Switch>(R.id.background_music_switch)?.apply {
            // Music, sound effect and bullet screen default to on when no value has been saved,
            // while recommend push defaults to off.
            isChecked = Pref.getBoolean("background_music", true)
            setOnCheckedChangeListener(this@MineActivity::onBackgroundMusicChanged)
        }

        findView<Switch>(R.id.sound_effect_switch)?.apply {
            isChecked = Pref.getBoolean("sound_effect", true)
            setOnCheckedChangeListener(this@MineActivity::onSoundEffectChanged)
        }

        findView<Switch>(R.id.bullet_screen_switch)?.apply {
            isChecked = Pref.getBoolean("bullet_screen", true)
            setOnCheckedChangeListener(this@MineActivity::onBulletScreenChanged)
        }

        // These rows already have listeners attached above, so limited mode only changes their
        // visibility.
        if (DeviceChecks.isLimitedMode()) {
            findViewById<View>(R.id.invite_friend_view)?.visibility = View.GONE
            findViewById<View>(R.id.line1)?.visibility = View.GONE
            findViewById<View>(R.id.help_view)?.visibility = View.GONE
            findViewById<View>(2131297425)?.visibility = View.GONE
        }
    }

    private fun onCloseClick(v: View) {
        finish()
    }

    private fun openOfficialSite(v: View) {
        // Unlike the agreement and privacy rows, this opens chatUrl through launchKefu and records
        // no click event.
        BrowserActivity.launchKefu(this, LinkUrls.chatUrl)
    }

    private fun openUserAgreement(v: View) {
        BrowserActivity.launch(this, LinkUrls.agreementUrl)

        EventTracker.trackClick("我的", "用户协议")
    }

    private fun openPrivacyPolicy(v: View) {
        BrowserActivity.launch(this, LinkUrls.privacyUrl)

        EventTracker.trackClick("我的", "隐私政策")
    }

    private fun openAboutPage(v: View) {
        startActivity(AboutActivity::class.java)

        EventTracker.trackClick("我的", "关于")
    }

    /**
     * Only shows a confirmation; the cancellation request runs from the popup's callback, while
     * this click is tracked at once.
     */
    private fun onCancelAccountClick(v: View) {
        PopupHelper.showConfirmPopup(this) { requestCancelAccount() }

        EventTracker.trackClick("我的", "注销账户")
    }


    /**
     * On success it clears the session with App.logout, finishes every activity in ActivityStack
     * and restarts at SplashActivity. The click event is recorded right after subscribing, before
     * any result arrives, so it is logged whatever the outcome.
     */
    private fun requestCancelAccount() {
        UserApi.cancelUser()
                .subscribe(object : BaseObserver<Any?>(disposable) {
                    override fun onFailure(e: ApiException) {
                        super.onFailure(e)
                    }

                    override fun onSuccess(data: Any?) {
                        App.logout()
                        ActivityStack.finishAllActivities(); SplashActivity.start(this@MineActivity)
                    }
                })
        EventTracker.trackClick("我的", "注销")
    }

    /**
     * The same row logs in an anonymous user or offers logout to a signed-in user, and both cases
     * are tracked under the same event name.
     */
    private fun onLoginClick(v: View) {
        if (App.isAnonymous()) {
            LoginActivity.start(this)
        } else {
            PopupHelper.showLogoutPopup(this)
        }

        EventTracker.trackClick("我的", "退出登录")
    }

    private fun onRecommendPushChanged(button: CompoundButton, checked: Boolean) {
        // The saved value is what initSettingsViews restores the next time the screen opens.
        Pref.edit().putBoolean("personal_recommend_push", checked).apply()
    }

    private fun onBackgroundMusicChanged(button: CompoundButton, checked: Boolean) {
        Pref.edit().putBoolean("background_music", checked).apply()
        // Saved first, then forwarded to Plugin so that the game side receives the new setting.
        Plugin.setBackgroundMusic(checked)
    }

    private fun onSoundEffectChanged(button: CompoundButton, checked: Boolean) {
        Pref.edit().putBoolean("sound_effect", checked).apply()
        Plugin.setSoundEffect(checked)
    }

    private fun onBulletScreenChanged(button: CompoundButton, checked: Boolean) {
        Pref.edit().putBoolean("bullet_screen", checked).apply()
        Plugin.setBulletScreen(checked)
    }


    /**
     * requestWindowFeature must be called before content is set, so these window calls stay ahead
     * of super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white))

        userLevel = intent.getIntExtra("userLevel",0)
        isShowProgress = intent.getIntExtra("isShowProgress",0)
        // When the activity is opened through the one-argument start, no extras exist, so
        // progressNew reads -1 and the others read 0.
        progressNew=intent.getIntExtra("progressNew",-1)
        levelProgress = intent.getIntExtra("progress",0)
        curExpe = intent.getIntExtra("curExpe",0)
        // The extras are read before super.onCreate because BaseAdaptActivity.onCreate calls
        // initViews, and initViews reads userLevel and isShowProgress; moving these reads after
        // super would show the defaults instead.
        super.onCreate(savedInstanceState)

        // Runs after super.onCreate, so updateDot has already been found when the result arrives.
        loadVersion()
    }

    override fun onDestroy() {
        super.onDestroy()
        adController?.destroy()
    }

    /**
     * Account info reloads on every resume, including right after the first creation, so returning
     * from login or another screen refreshes the header.
     */
    override fun onResume() {
        super.onResume()
        loadAccount()

        EventTracker.trackPageView("我的")
    }

    private fun onRefresh() {
        loadAccount()
    }

    private fun onAvatarClick(v: View) {
        checkLoginState()
    }

    private fun onNicknameClick(v: View) {
        checkLoginState()
    }

    private fun onBackClick(v: View) {
        finish()
    }


    private fun checkLoginState() {
        App.isAnonymous()
    }

    /**
     * onBefore turns the spinner on, and both onSuccess and onFailure turn it off. A null body
     * stops after hiding the spinner and changes neither the stored user nor the views. Otherwise
     * coin and cash are saved to App.user() before the views are bound.
     */
    private fun loadAccount() {
        UserApi.getAccountInfo()
            .subscribe(object : BaseObserver<VmAccount?>(disposable) {
                override fun onSuccess(vmAccount: VmAccount?) {
                    refreshLayout?.isRefreshing = false
                    if (vmAccount == null) {
                        return
                    }
                    App.user()
                        .setCoin(vmAccount.coin())
                        .setCash(vmAccount.cash())
                        .save()

                    bindAccount(vmAccount)
                }

                override fun onBefore() {
                    refreshLayout?.isRefreshing = true
                }

                override fun onFailure(e: ApiException) {
                    super.onFailure(e)
                    refreshLayout?.isRefreshing = false
                }
            })
    }

    /**
     * The fields are copied to locals so one null check can smart-cast all three; if any of them
     * is missing, none is filled from App.user(), but the anonymous-state texts below are still
     * applied.
     */
    private fun bindAccount(vmAccount: VmAccount) {
        val avatar = avatarView
        val nickname = nicknameView
        val inviteCode = inviteCodeView
        if (avatar != null && nickname != null && inviteCode != null) {
            App.user()
                .loadAvatar(avatar)
                .showNickname(nickname)
                .showInviteCode(inviteCode)
        }

        // Anonymous users get a fixed nickname that replaces the bound one, and the row offers to
        // log in.
        if (App.isAnonymous()) {
            nicknameView?.text = "游客"
            logoutView?.text = "登录"
        } else {
            logoutView?.text = "退出登录"
        }
    }


    /**
     * Caches the result and shows the dot only when needsUpdate is true; a null result, no update
     * or a failure leaves updateInfo null and the dot hidden. The empty onFailure skips super, so
     * a failure here shows nothing.
     */
    private fun loadVersion() {
        UserApi.checkVersion()
                .subscribe(object : BaseObserver<VmVersion?>(disposable) {
                    override fun onSuccess(versionInfo: VmVersion?) {
                        if (versionInfo != null && versionInfo.needsUpdate()) {
                            updateInfo = versionInfo
                            updateDot?.visibility = View.VISIBLE
                        }
                    }

                    override fun onFailure(e: ApiException) {

                    }
                })
    }

    /**
     * A cached result from loadVersion opens its update at once; otherwise a fresh check shows
     * either the update or a toast saying the app is current. A result fetched here is not stored
     * in updateInfo, so each tap without a cached update sends a new request.
     */
    private fun checkUpdate() {
        // The local copy lets the null check smart-cast the mutable field.
        val updateInfo = updateInfo
        if (updateInfo != null) {
            updateInfo.showSuggestedUpdate(this)
        } else {
            ToastUtils.show("正在检查更新……")

            UserApi.checkVersion()
                    .subscribe(object : BaseObserver<VmVersion?>(disposable) {
                        override fun onSuccess(versionInfo: VmVersion?) {
                            if (versionInfo != null && versionInfo.needsUpdate()) {
                                versionInfo.showSuggestedUpdate(this@MineActivity)
                            } else {
                                ToastUtils.show("当前已是最新版本~")
                            }
                        }

                        // A failed manual check reports its error as every request does.
                        override fun onFailure(e: ApiException) {
                            super.onFailure(e)
                        }
                    })
        }
    }

    private fun onHelpClick(view: View) {
        // A null helpUrl makes the tap do nothing except record the click.
        val helpUrl = VmConf.get().helpUrl()
        if (helpUrl != null) {
            UrlOpener.openUrl(this, helpUrl)
        }

        EventTracker.trackClick("我的", "帮助")
    }

    private fun onCopyInviteCodeClick(v: View) {
        // The user id is what gets copied as the invite code, the same value the invite row
        // copies.
        ClipboardUtils.copy(App.userId())
        ToastUtils.show("已复制邀请码")

        EventTracker.trackClick("我的", "复制邀请码")
    }


    /**
     * Copies the code, asks the JavaScript side to open sharing, then closes this screen.
     */
    private fun onInviteFriendClick(v: View) {
        ClipboardUtils.copy(App.userId())
        ToastUtils.show("已复制邀请码")
        EventTracker.trackClick("我的", "邀请好友")
        Plugin.callJsFunction("openWechatShare", "")
        finish()
    }

    /**
     * Reachable only when the level label is shown; it calls JavaScript and closes this screen.
     */
    private fun onUpgradeClick(v:View) {
        Plugin.callJsFunction("openUpgradeView", "")
        finish()
    }

    private fun onUpdateButtonClick(v: View) {
        checkUpdate()
    }

    private fun onClearCacheClick(v: View) {
        clearCache()
    }

    /**
     * The memory caches and CacheManager are cleared in this call, while the folder deletion in
     * ClearCacheTask is handed to ThreadHelper, so the success toast can appear before that
     * deletion finishes.
     */
    private fun clearCache() {
        GlideCacheHelper.getInstance().clearMemory()
        ThreadHelper.execute(ClearCacheTask())
        CacheManager.clearMemory()
        CacheManager.clearDisk()

        ToastUtils.show("清除成功")

        EventTracker.trackClick("我的", "清除缓存")
    }

    companion object {

        /**
         * Puts no extras, so the level label stays hidden and progressNew reads -1.
         */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, MineActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * The argument order differs from the order the extras are put; showProgress becomes
         * isShowProgress, which must be 1 for the level label to appear.
         */
        @JvmStatic
        fun start(context: Context, userLevel: Int, showProgress: Int, progress: Int, curExpe: Int,progressNew:Int) {
            val intent = Intent(context, MineActivity::class.java)
            intent.putExtra("userLevel",userLevel)
            intent.putExtra("isShowProgress",showProgress)
            intent.putExtra("progress",progress)
            intent.putExtra("progressNew",progressNew)
            intent.putExtra("curExpe",curExpe)
            context.startActivity(intent)

        }
    }
}
