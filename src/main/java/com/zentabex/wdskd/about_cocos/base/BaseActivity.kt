/*
 * Sets up subclass activities in onCreate. A duplicate launcher start is finished early; otherwise
 * the layout, a hand-driven lifecycle registry, an activity stack entry, an RxJava container,
 * immersive bars and SDK and ad setup all come before initViews. Subclasses supply getLayoutId and
 * initViews and may override isLauncherActivity and needsReinit. onStart and onDestroy move the
 * registry on, and onDestroy also removes the stack entry and releases subscriptions. Resource
 * lookups go through LocaleResourceHelper.
 */
package com.zentabex.wdskd.about_cocos.base

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.android.base.helper.ActionBarHelper
import com.android.base.helper.LogUtils
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.zentabex.wdskd.R
import com.zentabex.wdskd.ad.AdManager
import com.zentabex.wdskd.click.ActivityStack
import com.zentabex.wdskd.click.locale.LocaleResourceHelper
import com.zentabex.wdskd.common.DeviceChecks
import com.zentabex.wdskd.data.SdkInitializer
import io.reactivex.disposables.CompositeDisposable

abstract class BaseActivity : Activity(), LifecycleOwner {
    /**
     * Created by getLifecycle or onCreate; a plain Activity does not drive it, so its states are
     * set here by hand.
     */
    var lifecycleRegistry: LifecycleRegistry? = null
    @JvmField
    var disposable: CompositeDisposable? = null
    private var cachedActionBar: ActionBarHelper.ActionBar? = null

    /**
     * 共享的初始化视图
     */
    protected abstract fun initViews()

    protected abstract fun getLayoutId(): Int

    protected fun useFullScreen(): Boolean {
        return true
    }

    @JvmOverloads
    fun actionbar(requestClose: Boolean = true): ActionBarHelper? {

        // Built once; if create returns null, nothing is cached and the next call tries again.
        if (cachedActionBar == null) {
            val actionBar = ActionBarHelper.create(this)

            cachedActionBar = actionBar

            if (requestClose && actionBar != null) {
                // 返回按钮图标
                actionBar.setNavigationIcon(2131558445).setNavigationOnClickListener { finish() }
            }
        }
        return cachedActionBar
    }

    protected open fun isLauncherActivity(): Boolean {
        return false
    }

    protected open fun needsReinit(): Boolean {
        return true
    }

    /**
     * Helper method to apply immersive bar styling to the activity.
     */
    protected fun applyImmersiveBar() {
        if (useFullScreen()) {
            ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .navigationBarEnable(true)
                .fullScreen(true)
                .navigationBarAlpha(0.2f)
                .statusBarDarkFont(true)
                .init()
        } else {
            ImmersionBar.with(this)
                .navigationBarEnable(true)
                .fitsSystemWindows(true)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .statusBarColor(R.color.white)
                .navigationBarAlpha(0.2f)
                .statusBarDarkFont(true)
                .fullScreen(true)
                .init()
        }

    }

    /**
     * A lookup before onCreate gets a fresh registry, which onCreate then replaces.
     */
    override fun getLifecycle(): Lifecycle {
        if (lifecycleRegistry == null) {
            lifecycleRegistry = LifecycleRegistry(this)
        }
        return lifecycleRegistry!!
    }

    override fun getResources(): Resources {
        return LocaleResourceHelper.wrapResources(super.getResources());
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (LocaleResourceHelper.isLocaleChanged(newConfig)) {
            // Called only so the current resources pass through wrapResources again; the result is
            // dropped.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = getIntent();
        if (isLauncherActivity() && !isTaskRoot) {
            // 不是任务栈根且是被重新带到前台或由启动器再次启动时，直接结束
            if (intent != null) {
                val action = intent.getAction();
                // && binds tighter than ||, so the test is (launcher category and MAIN action) or
                // BROUGHT_TO_FRONT. An icon tap that reaches an instance above the task root
                // therefore finishes it before any layout or registration.
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && Intent.ACTION_MAIN == action
                    || ((intent.getFlags() and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0)
                ) {
                    finish();
                    return;
                }
            }
        }

        /*
         * 初始化布局
         */
        setContentView(getLayoutId())

        lifecycleRegistry = LifecycleRegistry(this)
        lifecycleRegistry!!.setCurrentState(Lifecycle.State.CREATED)

        ActivityStack.instance.push(this)


        // 初始化Rxjava
        disposable = CompositeDisposable()


        applyImmersiveBar()

        if (!isLauncherActivity()) {
            // Only a non-launcher activity restored from saved state re-initialises SDKs, passing
            // the negated device check.
            if (savedInstanceState != null) {
                SdkInitializer.initSdks(!DeviceChecks.checkDevice())
            }
        }

        // needsReinit defaults to true, so every subclass that does not override it calls
        // AdManager.ensureInitialized on each creation.
        if (needsReinit()) {
            LogUtils.log("重新初始化")

            AdManager.ensureInitialized()
        }

        initViews()

        afterCreate()

    }

    protected fun afterCreate() {

    }

    /**
     * The stack entry is removed and DESTROYED is set before super.onDestroy; subscriptions are
     * disposed after it, and nulling the field turns later disposable?. calls into no-ops.
     */
    override fun onDestroy() {
        ActivityStack.instance.remove(this)
        lifecycleRegistry?.setCurrentState(Lifecycle.State.DESTROYED)

        super.onDestroy()

        // 释放Rxjava
        disposable?.dispose()
        disposable?.clear()
        disposable = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

    }

    override fun onStart() {
        super.onStart()
        // Guarded because the registry exists only after onCreate or getLifecycle has run.
        if (lifecycleRegistry != null) {
            lifecycleRegistry!!.setCurrentState(Lifecycle.State.STARTED)

        }
    }

    fun startActivity(c: Class<*>?) {
        startActivity(Intent(this, c))
    }

    fun startActivity(clz: Class<*>, bundle: Bundle?) {
        val intent = Intent()
        intent.setClass(this, clz)
        // Extras are copied only when a bundle is given.
        if (bundle != null) intent.putExtras(bundle)
        startActivity(intent)
    }

}
