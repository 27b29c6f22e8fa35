/*
 * Abstract base for a news feed item: subclasses supply the display fields (title, images, URL,
 * source, type codes), and the base keeps per-object click state and last-comment time. Both of
 * those fields are @Transient, so Java serialization leaves them out and a deserialized copy reads
 * false and 0. getPubTime turns a millisecond timestamp into the relative label that subclasses
 * return from pubTime().
 */
package com.zentabex.wdskd.model

import com.android.base.helper.gson
import com.android.base.proguard.Keep
import java.io.Serializable

/**
 * 基础的新闻数据模型，其他类型的新闻需要实现这个类
 */
abstract class BaseNews : Serializable, Keep {

    /**
     * Set by both click overloads and read by hasClick(); an override of click must set it itself
     * for hasClick() to report true.
     */
    @Transient
    protected var hasClick: Boolean = false
    @Transient
    protected var isExposure: Boolean = false
    /**
     * -------------------------- 评论 ----------------------------
     */
    @Transient
    private var lastCommentTime: Long = 0

    /**
     * 仅 [VmNews.NewsKH] 带有 requestId，其余情况为空串
     */
    private val requestId: String
        get() = (this as? VmNews.NewsKH)?.requestId ?: ""

    /**
     * 新闻是否被点击过
     *
     * @return Bool
     */
    open fun hasClick(): Boolean {
        return hasClick
    }

    //图集，或小图
    abstract fun contentType(): Int

    //大图，或无图
    abstract fun showType(): Int

    //第三方新闻Api的视频播放模式
    abstract fun playMode(): Int

    open fun isTopicPk(): Boolean {
        return false
    }

    /**
     * --------------------- getData & refresh -----------------------
     */
    abstract fun id(): String?

    /**
     * --------------------- display -----------------------
     */
    abstract fun title(): String?

    abstract fun author(): String?

    abstract fun imgUrls(): List<String?>

    abstract fun desc(): String? //描述，一般作为摘要

    abstract fun url(): String?

    open fun viewTimes(): Int {
        return 0
    }

    abstract fun pubTime(): String

    /**
     * 按距今的时间生成发布时间文案
     */
    protected fun getPubTime(time: Long): String {
        // Example: 90000 s old gives days = 1, shown as "1天前"; 5400 s gives hours = 1, shown as
        // "1小时前". A future time shows "最新".
        val seconds = ((System.currentTimeMillis() - time) / 1000).toFloat()
        val days = (seconds / 86400).toInt()
        return if (seconds < 0) {
            "最新"
        } else if (days != 0) {
            days.toString() + "天前"
        } else {
            // days is 0 on this path, so rest equals seconds; anything from 86400 s up was already
            // answered above, e.g. 86399 s gives 23 hours.
            val rest = seconds - days * 3600 * 24
            val hours = rest.toInt() / 3600
            // Under an hour falls back to minutes, with 0 raised to 1.
            if (hours < 1) {
                // Example: 3599 s gives hours 0 and minutes 59, shown as 59分钟前; 20 s gives minutes
                // 0, shown as 1分钟前.
                val minutes = ((rest - hours * 3600) / 60).toInt()
                (if (minutes != 0) minutes else 1).toString() + "分钟前"
            } else {
                hours.toString() + "小时前"
            }
        }
    }

    open fun typeName(): String? {
        return null
    }

    //评论数
    abstract val commentNum: Int

    /**
     * -------------------- action -------------------
     */
    open fun click(source: String?, target: String?) {
        hasClick = true
    }

    open fun click(source: String?, target: String?, index: Int, isVideo: Boolean, duration: Int) {
        hasClick = true
    }

    /**
     * Does nothing by default; subclasses can override it to report an exposure.
     */
    open fun exposure(source: String?) {

    }

    open fun networkShowType(): Int {
        return 0
    }

    open fun isPureNews():Boolean{
        return false
    }

    /**
     * 新闻的来源
     */
    abstract fun source(): Int

    /**
     * 视频持续播放的时长(单位：毫秒)
     */
    open fun duration(): Int {
        return 0
    }

    open fun lastCommentTime(): Long {
        return lastCommentTime
    }

    /**
     * The value lives only in this object; a serialized copy starts again at 0.
     */
    open fun setLastCommentTime(lastCommentTime: Long) {
        this.lastCommentTime = lastCommentTime
    }


    override fun toString(): String {
        // Renders the object as JSON through the gson helper, so log output shows its fields.
        return gson().toJson(this)
    }

    companion object {
        const val ZERO = "0"
    }
}
