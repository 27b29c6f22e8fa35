/*
 * Shows a test screen of full-width buttons, one per entry in menuItems, and opens a different
 * popup, update prompt, share or rewarded video for each tap. initViews fills an OptionAdapter
 * with the labels, and the adapter reports each tap's adapter position through a Callback to
 * handleItemClick. handleItemClick switches on that position, so the meaning of each button
 * depends only on its index in menuItems. Callers open the screen with start, and
 * BaseAdaptActivity inflates the layout returned by getLayoutId.
 */
package com.zentabex.wdskd.about_cocos.pager

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.android.base.common.Callback as Action
import com.android.base.util.Callback
import com.android.base.helper.LogUtils
import com.android.base.helper.ToastUtils
import com.android.base.helper.ViewUtils
import com.zentabex.wdskd.R
import com.zentabex.wdskd.about_cocos.base.BaseAdaptActivity
import com.zentabex.wdskd.ad.core.listener.AdVideoListener
import com.zentabex.wdskd.ad.display.VideoAd
import com.zentabex.wdskd.click.UrlOpener
import com.zentabex.wdskd.common.LinkUrls
import com.zentabex.wdskd.common.ShareHelper
import com.zentabex.wdskd.common.analytics.EventTracker
import com.zentabex.wdskd.dialog.PopupHelper
import com.zentabex.wdskd.f.a.ids.AdPosIds
import com.zentabex.wdskd.popup.PopupFragment
import com.zentabex.wdskd.remote.model.VmConf
import com.zentabex.wdskd.remote.model.VmVersion
import com.zentabex.wdskd.support_tech.browser.BrowserActivity
import com.zentabex.wdskd.views.dialogfragment.model.PopConfig

class PopTestActivity : BaseAdaptActivity() {

    /**
     * Nullable until initViews assigns it from the layout, which is why every use below goes
     * through ?.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * The order here is the contract with handleItemClick: index 0 is the first button, and
     * reordering or inserting a label shifts which action each button triggers.
     */
    private val menuItems: Array<String> = arrayOf(
        "权限弹窗", "邀请页说明弹窗", "注销账号", "重新登录接口", "退出登陆",
        "填写邀请码", "绑定师傅", "拜师奖励-已经移除", "强制更新", "普通更新",
        "微信分享", "邀请规则-已经移除", "网络错误", "激励视频"
    )

    override fun initViews() {
        // StringDiffCallback answers false for every pair, so DiffUtil treats each submitted list
        // as entirely new rows.
        val adapter = OptionAdapter(StringDiffCallback())
        recyclerView = findView(2131297595)

        ViewUtils.prepare(recyclerView)
        recyclerView?.addItemDecoration(DividerDecoration())
        recyclerView?.layoutManager = LinearLayoutManager(this)
        recyclerView?.adapter = adapter

        // A copy of the array is submitted, so the adapter shows all 14 labels in array order.
        adapter.submitList(menuItems.toList())
        // A tap before this line runs finds itemClickListener null and does nothing; afterwards,
        // tapping the fifth button calls handleItemClick(4).
        adapter.setItemClickListener(Callback { position -> handleItemClick(position) })
    }

    override fun getLayoutId(): Int {
        return 2131493233
    }

    /**
     * Positions with no branch, such as 7 and 12, match nothing in the when and return without any
     * effect.
     */
    private fun handleItemClick(position: Int) {
        when (position) {
            // The two link callbacks open the privacy or agreement page in BrowserActivity and log
            // which link was tapped under the same event name; the trailing lambda runs
            // onPrivacyDismissed, which is empty.
            0 -> PopupHelper.showFirstLaunchPopup(this, object : PopupHelper.PopupCallbacks {
                override fun onPrivacyClick() {
                    BrowserActivity.launch(this@PopTestActivity, LinkUrls.privacyUrl)
                    EventTracker.trackClick("首次打开提示", "隐私协议")
                }

                override fun onUserAgreementClick() {
                    BrowserActivity.launch(this@PopTestActivity, LinkUrls.agreementUrl)
                    EventTracker.trackClick("首次打开提示", "用户协议")
                }
            }) { onPrivacyDismissed() }
            1 -> PopupHelper.showLogoutPopup(this)
            // The trailing lambda runs only when the confirm popup invokes it, and then opens the
            // configured invite URL.
            2 -> PopupHelper.showConfirmPopup(this) {
                openInviteUrl(this)
            }
            // The passed Action has an empty body, so nothing of this screen reacts when the popup
            // invokes it.
            3 -> PopupHelper.showExpiredLoginPopup(this, Action {

            })
            4 -> PopupHelper.showLogoutPopup(this)
            5 -> PopupHelper.showInviteCodePopup(this, null)
            // The layout is chosen by id, and the show callback fills that layout's views once the
            // fragment's view exists.
            6 -> PopupFragment.create(2131492869)
                .setPopConfig(PopConfig.Builder().setText("绑定邀请人").build())
                .setType(0)
                .setShowCall { fragment, view, _ ->
                    val textView = view.findViewById<TextView>(R.id.textView)
                    // Lookups by numeric id return views from the popup's own layout, so they
                    // would be null if the layout lacked them.
                    val masterLevelView = view.findViewById<TextView>(2131297519)
                    val btnView = view.findViewById<TextView>(2131296449)
                    textView.text = "绑定邀请人"
                    // The button closes the popup through PopupFragment's shared close listener,
                    // handed the fragment passed into the callback.
                    btnView.setOnClickListener {
                        PopupFragment.CloseClickListener.onClick(fragment)
                    }
                    masterLevelView.visibility = View.GONE
                }
                .showOnClick(this)
            // Both update branches go through the VmVersion singleton, differing only in the
            // forced or suggested prompt.
            8 -> VmVersion.getInstance().showForcedUpdate(this)
            9 -> VmVersion.getInstance().showSuggestedUpdate(this)
            10 -> ShareHelper.startShare(this, "wechat", "share_invite_bg.webp", 0)
            11 -> LogUtils.d(TAG, "NoUsed")
            13 -> {
                LogUtils.d(TAG, "测试广告")
                // The builder calls chain on the object returned here, so each handler is attached
                // before showWithLoading starts the ad.
                VideoAd.showVideoAd(
                    this,
                    "测试广告",
                    0,
                    object : AdVideoListener {
                        // Only ecpm is shown; adId, sdkVersion and hid are ignored.
                        override fun onVideoComplete(ecpm: Int, adId: Int, sdkVersion: String, hid: String) {
                            ToastUtils.showText("videoComplete $ecpm")
                        }
                    },
                    AdPosIds.rewardVideoPosId
                )
                    .setSkipCallback(Callback { ecpm ->
                        ToastUtils.showText("skip $ecpm")
                    })
                    .setOnAdClosed {
                        // The close, error and time callbacks forward to the private helpers
                        // below, which show toasts, except onAdClosed, which is empty.
                        onAdClosed()
                    }
                    .setOnError { message ->
                        showError(message)
                    }
                    .setOnTimeIllegal {
                        showTimeIllegal()
                    }
                    .showWithLoading(true, "正在加载视频…") {
                        // This trailing lambda of showWithLoading shows the "loading" toast.
                        showLoading()
                    }
            }
        }
    }

    private fun onPrivacyDismissed() {}

    private fun onAdClosed() {}

    private fun openInviteUrl(activity: PopTestActivity) {
        // When the config has no invite URL, nothing opens and no message is shown.
        val url: String? = VmConf.get().inviteUrl
        if (url != null) {
            UrlOpener.openUrl(activity, url)
        }
    }

    private fun showError(data: String) {
        ToastUtils.show("error: $data")
    }

    private fun showTimeIllegal() {
        ToastUtils.show("time illegal")
    }

    private fun showLoading() {
        ToastUtils.show("loading")
    }

    /**
     * An inner class, so it can build buttons with the activity as Context and convert dp through
     * it.
     */
    private inner class OptionAdapter(
        diffCallback: DiffUtil.ItemCallback<String>
    ) : ListAdapter<String, ButtonHolder>(diffCallback) {

        /**
         * A single listener slot; calling setItemClickListener again replaces the previous one.
         */
        private var itemClickListener: Callback<Int>? = null

        /**
         * Buttons are built in code rather than inflated, so every row looks the same and the
         * viewType is ignored.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonHolder {
            val button = Button(this@PopTestActivity)
            // 10dp is converted to pixels for the current density on each side, e.g. 20px at
            // density 2.
            button.setPadding(
                ViewUtils.dp2px(this@PopTestActivity, 10),
                ViewUtils.dp2px(this@PopTestActivity, 10),
                ViewUtils.dp2px(this@PopTestActivity, 10),
                ViewUtils.dp2px(this@PopTestActivity, 10)
            )
            button.textSize = 18f
            button.setBackgroundColor(Color.WHITE)
            button.paint.isFakeBoldText = true
            button.gravity = Gravity.CENTER

            val layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The 10dp top margin leaves a gap above each row, where DividerDecoration's outline
            // shows.
            layoutParams.topMargin = ViewUtils.dp2px(this@PopTestActivity, 10)
            button.layoutParams = layoutParams

            return ButtonHolder(button)
        }

        override fun onBindViewHolder(holder: ButtonHolder, position: Int) {
            val item = getItem(position)
            holder.button.text = item
            // The listener captures the position at bind time and passes it unchanged to the click
            // callback.
            holder.button.setOnClickListener { onItemClicked(position, it) }
        }

        private fun onItemClicked(position: Int, view: View) {
            itemClickListener?.back(position)
        }

        fun setItemClickListener(listener: Callback<Int>) {
            itemClickListener = listener
        }
    }

    private inner class ButtonHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The cast holds because onCreateViewHolder always passes a Button as the item view.
         */
        val button: Button = itemView as Button
    }

    private class StringDiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return false
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return false
        }
    }

    /**
     * An inner class, so the paint can read the activity's resources and convert dp.
     */
    private inner class DividerDecoration : RecyclerView.ItemDecoration() {
        /**
         * Stroke style with a 2dp width outlines each row instead of filling it; the colour comes
         * from a resource id.
         */
        private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = resources.getColor(2131034316)
            style = Paint.Style.STROKE
            strokeWidth = ViewUtils.dp2px(this@PopTestActivity, 2).toFloat()
        }

        /**
         * onDraw paints beneath the children, so the opaque white buttons hide the inner half of
         * each stroke and the outline shows at the row edges.
         */
        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // The guard keeps getChildAt(0) from running on an empty list.
            if (parent.childCount > 0) {
                var index = 0
                while (true) {
                    val child = parent.getChildAt(index)
                    canvas.drawRect(
                        0f,
                        child.top.toFloat(),
                        parent.width.toFloat(),
                        child.bottom.toFloat(),
                        dividerPaint
                    )
                    // Increment before compare: with 3 children the loop draws indices 0, 1 and 2,
                    // then stops.
                    if (++index >= parent.childCount) break
                }
            }
        }
    }

    companion object {
        private const val TAG = "demoapp"

        /**
         * Any Context works here, but a non-Activity context would need FLAG_ACTIVITY_NEW_TASK,
         * which this intent does not set.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, PopTestActivity::class.java))
        }
    }
}
