package com.zentabex.wdskd.about_cocos.pager

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.android.base.application.BaseApp
import com.zentabex.wdskd.R
import com.zentabex.wdskd.about_cocos.base.BaseAdaptActivity
import com.zentabex.wdskd.about_cocos.view.ActionBarView
import com.zentabex.wdskd.common.DeviceChecks
import com.zentabex.wdskd.common.LinkUrls
import com.zentabex.wdskd.common.analytics.EventTracker
import com.zentabex.wdskd.dialog.PopupHelper
import com.zentabex.wdskd.remote.model.VmConf
import com.zentabex.wdskd.support_tech.browser.BrowserActivity

class AboutActivity : BaseAdaptActivity(), View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_about
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window feature and the fullscreen flag are set before super.onCreate, because
        // Android requires requestWindowFeature to run before any content view is installed.
        requestWindowFeature(Window.FEATURE_NO_TITLE) // 去掉标题栏
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        super.onCreate(savedInstanceState)
    }

    override fun initViews() {
        findView<ActionBarView>(R.id.action_bar)?.setUpIcon(R.drawable.ic_arrow_back_black_24dp)?.setTitle("关于")
            ?.setBackClickListener(::closeSelf)
        val tvVersionName: TextView? = findView(R.id.tv_version_name)
        // The version shown is the fixed text 1.0.0 passed into the format_version string, and
        // tapping it opens a popup anchored to this view.
        tvVersionName?.text = getString(R.string.format_version, "1.0.0")
        tvVersionName?.setOnClickListener { PopupHelper.showInitialPopup(this, tvVersionName) }
        findView<TextView>(R.id.tv_service)?.setOnClickListener(this)
        findView<TextView>(R.id.tv_privacy_policy)?.setOnClickListener(this)
        val tvAppName: TextView? = findView(R.id.tv_app_name)
        val tvCopyRight: TextView? = findView(R.id.tv_copy_right)
        findViewById<View>(R.id.tv_back).setOnClickListener(this)

        tvAppName?.text = BaseApp.instance().appName()
        val copyRight = if(DeviceChecks.useBuiltInCompany()){
            "示例数码工作室"
        }else if(VmConf.get().companyName != null) {
            VmConf.get().companyName
        }else {
            BaseApp.instance().copyrightOwner()
        }
        tvCopyRight?.text = "$copyRight\n@All Rights Reserved."
    }

    private fun closeSelf(view: View) {
        finish()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_back -> {
                finish()
            }
            R.id.tv_service -> {
                BrowserActivity.launch(this, LinkUrls.agreementUrl)
                EventTracker.trackClick("我的", "用户协议")
            }
            R.id.tv_privacy_policy -> {
                BrowserActivity.launch(this, LinkUrls.privacyUrl)
                EventTracker.trackClick("我的", "隐私政策")
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, AboutActivity::class.java)
            context.startActivity(starter)
        }
    }
}
