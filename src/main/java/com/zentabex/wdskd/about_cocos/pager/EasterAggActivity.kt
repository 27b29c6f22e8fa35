/*
 * Runs a debug page that shows account, channel, location and review-state details, copies the
 * access key, WeChat code or blackBox to the clipboard, toggles app and ad SDK logging, and
 * switches the API environment. initViews first looks up every view, then wires the listeners,
 * restores the two log switches from Pref and finally calls bindDebugInfo, which fills in the
 * texts and highlights the current environment. Picking an environment saves it, logs the user out
 * and restarts from the splash screen. The companion lets other screens reach this page through a
 * double-click on one view followed within three seconds by a double-click on another.
 */
package com.zentabex.wdskd.about_cocos.pager

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView
import com.android.base.helper.ClipboardUtils
import com.android.base.helper.Pref
import com.android.base.helper.ToastUtils
import com.android.base.net.NetEnv
import com.meltezo.adsdkgroup.h.i
import com.zentabex.wdskd.R
import com.zentabex.wdskd.about_cocos.base.BaseAdaptActivity
import com.zentabex.wdskd.ad.AdManager
import com.zentabex.wdskd.application.App
import com.zentabex.wdskd.click.ActivityStack
import com.zentabex.wdskd.common.DeviceChecks
import com.zentabex.wdskd.remote.model.VmConf
import com.zentabex.wdskd.views.other.DoubleClickListener

class EasterAggActivity : BaseAdaptActivity(), View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_easter_egg
    }

    //Version
    private var vVersion: TextView? = null

    /**
     * These views stay null until initViews assigns them, and bindDebugInfo and onClick only reach
     * them through safe calls, so a view missing from the layout just leaves its text or highlight
     * unset.
     */
    var vProduction: TextView? = null
    var vStaging: TextView? = null
    var vTest:TextView? = null

    var vDev: TextView? = null

    var vPhone: TextView? = null

    var vMarket: TextView? = null

    //LBS
    var vLbs: TextView? = null

    var vAccessKey: TextView? = null
    var vWechatId: TextView? = null
    var vGameSource: TextView? = null

    override fun initViews() {

        //####################接口环境########################
        vProduction = findView(R.id.v_production)
        vStaging = findView(R.id.v_staging)
        vTest = findView(R.id.v_test)
        vDev = findView(R.id.v_dev)
        vPhone = findView(R.id.v_phone)
        vWechatId = findView(R.id.v_wechat_id)
        vMarket = findView(R.id.v_market)
        //LBS
        vLbs = findView(R.id.v_lbs)
        //AccessKey
        vAccessKey = findView(R.id.v_access_key)
        vGameSource = findView(R.id.v_source_game)
        val btnEnableAppLog =
            findView<Switch>(R.id.btn_enable_app_log) //是否展示App日志
        val btnEnableAdLog =
            findView<Switch>(R.id.btn_enable_ad_log) //是否展示广告Sdk日志
        vVersion = findView(R.id.v_version)

        //测试备用
        val btnTest = findView<View>(R.id.v_test_xxx)
        btnTest?.setOnClickListener(fun(it: View) {
            openPopTest(it)
        })

        vProduction?.setOnClickListener(this)
        vStaging?.setOnClickListener(this)
        vTest?.setOnClickListener(this)
        vDev?.setOnClickListener(this)

        vAccessKey?.setOnClickListener { copyAccessKey(it) }
        vWechatId?.setOnClickListener { copyWechatId(it) }
        vGameSource?.setOnClickListener { copyBlackBox(it) }


        val isShowLog: Boolean = Pref.getBoolean("isShowAppLog", false)
        // The saved state is applied before the listener is attached, so restoring it does not
        // call onShowLogChanged and write the same value back.
        btnEnableAppLog?.isChecked = isShowLog
        btnEnableAppLog?.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            onShowLogChanged(buttonView, isChecked)
        }

        val isShowAdLog: Boolean = Pref.getBoolean("isShowAdLog", false)
        btnEnableAdLog?.isChecked = isShowAdLog
        btnEnableAdLog?.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            onShowAdLogChanged(buttonView, isChecked)
        }
        // Runs last, because it writes into the views found above.
        bindDebugInfo()
    }

    private fun copyAccessKey(v: View) {
        // Each copy handler ignores its view argument and reads the value fresh from App at click
        // time, so the clipboard gets the current value rather than the text shown on screen.
        ClipboardUtils.copy(App.user().getAccessKey())
        ToastUtils.show("复制成功")
    }

    private fun copyWechatId(v: View) {
        ClipboardUtils.copy(App.user().getWxCode())
        ToastUtils.show("复制成功")
    }

    private fun copyBlackBox(view: View) {
        ClipboardUtils.copy(App.configRemb().blackBox)
        ToastUtils.show("复制成功")
    }

    private fun onShowAdLogChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // The switch value is set in memory at once and saved with apply, which writes
        // asynchronously; initViews reads the same isShowAdLog key to restore the switch next
        // time.
        i.a = isChecked
        Pref.edit().putBoolean("isShowAdLog", isChecked).apply()
    }


    private fun onShowLogChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        //展示主App log日志
        App.setShowLog(isChecked)
        //保存
        Pref.edit().putBoolean("isShowAppLog", isChecked).apply()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.v_dev -> {
                // 开发环境按钮不做处理
            }
            else -> {
                //默认
                val which = when (v.id) {
                    R.id.v_staging -> {
                        "staging"
                    }
                    R.id.v_test -> {
                        "test"
                    }
                    R.id.v_production -> {
                        "production"
                    }
                    else -> {
                        null
                    }
                }
                // commit writes synchronously and returns whether it succeeded, so the value is
                // stored before the restart; if the write fails, nothing else happens and the user
                // stays logged in.
                if (Pref.edit().putString("apiEnv", which).commit()) {
                    //清除登录
                    App.logout()
                    // After logout, every open activity is finished and the splash screen starts
                    // fresh from this context.
                    ActivityStack.finishAllActivities()
                    SplashActivity.start(this)
                }
            }
        }
    }

    private fun bindDebugInfo() {
        //判断是否为送审
        val isPublishing = !Pref.getBoolean("ui_status", false)
        // This is true only for an OV channel that DeviceChecks also reports as under review.
        val isPublishingTech =
            DeviceChecks.isOvChannel() && DeviceChecks.isUnderReview()

        val endStr = "\n" +
                "            送审:${isPublishing}\n" +
                "            OV渠道送审:${isPublishingTech}\n" +
                "            渠道号${App.configRemb().channel}\n" +
                "            应用宝本地提审状态=${DeviceChecks.yybReviewState()}\n" +
                "            "
        // trimIndent drops the blank first and last lines and the shared leading spaces, leaving
        // four lines such as "送审:true".
        vPhone?.text = endStr.trimIndent()

        vWechatId?.text = "WxCode：${App.user().getWxCode()}"
        vAccessKey?.text = "AccessKey：${App.user().getAccessKey()}"

        vLbs?.text = "${if (App.isRestrict()) "受限区" else "非受限区"}   Lat:${App.configRemb().lat}    Lon:${
            App.configRemb().lon
        }"

        // With no stored OAID, the line reads just OAID: followed by the channel details.
        val oaid = Pref.getString("oaid", "")
        vMarket?.text =
            "OAID:" + oaid + "\n渠道号：" + App.configRemb().oldChannel + " 更新后渠道：" + App.configRemb().channel


        val info = StringBuilder()
        info.append("设备信息：" + App.configRemb())
            .append("\n\n").append(
                """
    广告配置：${VmConf.get().androidAdIds}
    实际加载广告id：${AdManager.describeAppIds()}
    """.trimIndent()
            ).append("\n\n")


        // Any value other than staging, dev or test, including production, highlights the
        // production view; dev can be highlighted here even though tapping it does nothing.
        when (NetEnv.current()) {
            "staging" -> vStaging?.isSelected = true
            "dev" -> vDev?.isSelected = true
            "test" -> vTest?.isSelected = true
            else -> vProduction?.isSelected = true
        }
    }

    //开启测试工具
    private fun openPopTest(view: View) {
        PopTestActivity.start(this)
    }

    companion object {
        /**
         * Starts the page from any context with a plain explicit intent that carries no extra
         * data.
         */
        fun launch(context: Context) {
            val intent = Intent(context, EasterAggActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * Lives in the companion object, so it is shared across all instances for the life of the
         * process. Its starting value of 0 means a secondView double-click with no earlier
         * firstView double-click is always far more than 3000 ms late.
         */
        var lastTapTime = 0L

        // 先触发第一个视图，3秒内再触发第二个视图时打开本页面
        fun bindTouchGestures(activity: BaseAdaptActivity?, firstView: View, secondView: View) {

            // Each firstView double-click only records the time and opens nothing by itself.
            firstView.setOnTouchListener(DoubleClickListener {
                lastTapTime = System.currentTimeMillis()

            })

            secondView.setOnTouchListener(DoubleClickListener {
                // Example: firstView double-clicked at t=10000 and secondView at t=12500 gives
                // 2500 < 3000, so the page opens. At t=13000 the gap equals 3000 and nothing happens.
                // Each firstView double-click resets the window.
                if (
                    System.currentTimeMillis() - lastTapTime < 3000L
                ) {
                    // With a null activity the gesture is ignored.
                    activity?.let { EasterAggActivity.launch(it) }
                }
            })
        }
    }
}
