package com.zentabex.wdskd.about_cocos.pager.login

import android.content.Context
import android.content.Intent
import android.view.View
import com.android.base.helper.ToastUtils
import com.android.base.net.exception.ApiException
import com.android.base.util.StringUtils
import com.zentabex.wdskd.R
import com.zentabex.wdskd.about_cocos.base.BaseAdaptActivity
import com.zentabex.wdskd.about_cocos.pager.initialize.InitPresenter
import com.zentabex.wdskd.application.App
import com.zentabex.wdskd.net.api.BaseObserver
import com.zentabex.wdskd.remote.api.ConfigApi
import com.zentabex.wdskd.remote.api.UserApi
import com.zentabex.wdskd.remote.model.VmAccessKey
import com.zentabex.wdskd.remote.model.VmConf
import org.cocos2dx.javascript.AppActivity

/**
 * 登录页。The one button signs in: a device without a stored access key registers first and keeps
 * the key on the user, then the remote config is fetched and kept, and the game opens.
 */
class LoginActivity : BaseAdaptActivity() {

    private var loginButton: View? = null

    override fun getLayoutId(): Int = R.layout.activity_login

    override fun initViews() {
        loginButton = findView(R.id.btn_login)
        loginButton?.setOnClickListener { login() }
    }

    /**
     * The button stays disabled while a request runs and is enabled again only when registering
     * fails, so the user can retry.
     */
    private fun login() {
        // Disabled at once, so a second tap cannot start another sign-in while one is running.
        loginButton?.isEnabled = false
        // A stored access key skips registration. Null and empty both count as no key.
        if (StringUtils.isEmpty(App.user().getAccessKey())) {
            register()
        } else {
            fetchConfig()
        }
    }

    private fun register() {
        UserApi.register()
            .subscribe(object : BaseObserver<VmAccessKey?>(disposable) {
                override fun onSuccess(vm: VmAccessKey?) {
                    val key = vm?.accessKey
                    // A reply without a key counts as a failure, and nothing is stored.
                    if (StringUtils.isEmpty(key)) {
                        ToastUtils.show("登录失败，请重试")
                        loginButton?.isEnabled = true
                        return
                    }
                    // Not null here because the empty check above rejects null. The key is saved
                    // before config is fetched.
                    App.user().setAccessKey(key!!).save()
                    fetchConfig()
                }

                override fun onFailure(apiException: ApiException) {
                    // super's handling runs first, then the button is re-enabled for a retry.
                    super.onFailure(apiException)
                    loginButton?.isEnabled = true
                }
            })
    }

    /**
     * The config's flag is saved the way the splash's config fetch saves it. A failed fetch still
     * opens the game, so signing in never stalls on config.
     */
    private fun fetchConfig() {
        ConfigApi.getConfig()
            .subscribe(object : BaseObserver<VmConf?>(disposable) {
                override fun onSuccess(vm: VmConf?) {
                    // A null config is passed on as it is; parseConfigFlag decides the flag for
                    // it.
                    val configFlag = InitPresenter().parseConfigFlag(vm?.config)
                    App.configRemb().putConfigFlag(configFlag).save()
                    goMainGame()
                }

                override fun onFailure(apiException: ApiException) {
                    // The button is not re-enabled here because the activity finishes either way.
                    goMainGame()
                }
            })
    }

    private fun goMainGame() {
        AppActivity.start(this)
        // Finished so that going back from the game does not return to sign-in.
        finish()
    }

    companion object {
        private const val EXTRA_FIRST_LAUNCH = "isFirstLaunch"

        /**
         * @param isFirstLaunch whether the splash came from a first launch; carried in the intent
         */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, isFirstLaunch: Boolean = false) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra(EXTRA_FIRST_LAUNCH, isFirstLaunch)
            context.startActivity(intent)
        }
    }
}
