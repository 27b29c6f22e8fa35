/*
 * VmNews wraps a list of NewsKH items, and each NewsKH maps server fields onto BaseNews. priority
 * picks the source code and the detail URL shape; isVideo, gallery and thumbMode pick contentType
 * and showType; a non-empty items list marks a topic pk item. ThumbUrl holds one thumbnail URL for
 * imgUrls().
 */
package com.zentabex.wdskd.model

import com.android.base.util.CollectionUtils
import com.android.base.util.StringUtils

class VmNews : BaseVm() {

    private var result: List<NewsKH>? = null

    class NewsKH : BaseNews() {
        var id: String? = null
        var requestId: String? = null
        @JvmField
        var uperName: String? = null
        var uperAvatar: String? = null
        /**
         * Drives source(), isThirdNews (14 to 99), isGMNews and isYoukuVideo.
         */
        var priority: Int = 0
        var wHScale = -1.0
        var thumbMode: Int = 0
        var flag: String? = null
        var lockPic: String? = null
        var lockDesc: String? = null

        @Transient
        var avatars: List<Int> = ArrayList()
        var thumbArr: List<ThumbUrl>? = null
        var isVideo: Int = 0
        var imgSize: Int = 0
        var title: String? = null
        var url: String? = null

        var thumbImage: String? = null
        var pubTime: Long = 0
        var exposureTime: Long = 0
        var playMode: Int = 0
        var gallery: Boolean = false
        /**
         * Backs the commentNum property.
         */
        var commentNum1: Int = 0
        /**
         * viewTimes() returns this field, not the viewTimes field below.
         */
        var views: Int = 0
        var viewTimes: Int = 0
        /**
         * Whole seconds as text; duration() converts it to milliseconds.
         */
        var duration: String? = null
        var tags: String? = null

        var isCached: Boolean = false

        var typeId: String? = null
        var typeName: String? = null

        //topic pk
        var hasUpvoted: Boolean = false
        var upvoteNum: Int = 0
        var hasSelected: Boolean = false
        var reportUrl: String? = null
        var items: List<Side>? = null

        override fun isPureNews(): Boolean {
            return StringUtils.matches(tags, "新时代")
        }

        override fun typeName(): String? {
            return typeName
        }

        override fun source(): Int {
            // Known priorities map to fixed codes, e.g. 21 gives 6 and 12 gives 7. Any other value
            // from 14 to 99 is returned as is (50 gives 50), and everything else gives 4.
            return when (priority) {
                SOURCE_HT_VIDEO -> 6
                SOURCE_TT_VIDEO -> 3
                SOURCE_GM -> 7
                SOURCE_DF -> 5
                SOURCE_ZQ -> 14
                SOURCE_BQ -> 15
                else -> if (isThirdNews) {
                    priority
                } else 4

            }
        }

        override fun duration(): Int {
            return try {
                // Example: "30" gives 30000; null or a non-integer such as "1.5" throws and yields
                // 0.
                duration!!.toInt() * 1000
            } catch (e: Exception) {

                0
            }

        }

        override fun desc(): String? {
            return null
        }

        override fun imgUrls(): List<String?> {
            return imgUrls(thumbArr)
        }

        override fun url(): String? {
            // Videos and topic pk items open their raw url with no query added.
            if (1 == isVideo || isTopicPk()) {
                return url
            }
            return if (isThirdNews) {
                // Example: id "a1" gives url followed by
                // ?cArticleId=a1&userId=1&environment=production.
                url + "?cArticleId=" + id + "&userId=" + "1" + "&environment=" + "production"
            } else if (gallery) {
                // Gallery items and plain articles fill the share-page templates with id, userId 1
                // and environment production.
                String.format(API_NEWS_URL_GALLERY, id, "1", "production")
            } else {
                String.format(API_NEWS_URL, id, "1", "production")
            }

        }

        /**
         * Ignores the extra arguments and only marks the item as clicked.
         */
        override fun click(source: String?, target: String?, index: Int, isVideo: Boolean, duration: Int) {
            hasClick = true
        }

        override fun title(): String? {
            return title
        }

        override fun author(): String? {
            return uperName
        }

        override fun id(): String? {
            return id
        }

        override val commentNum: Int
            get() = commentNum1

        override fun viewTimes(): Int {
            return views
        }

        override fun pubTime(): String {
            return getPubTime(pubTime)
        }

        override fun contentType(): Int {
            // Video wins over gallery: video gives 2, gallery 1, anything else 0.
            return if (1 == isVideo) 2 else if (gallery) 1 else 0
        }

        /**
         * Gallery gives 3 whatever thumbMode is; otherwise thumbMode 2 gives 2, 3 gives 1, 0 gives
         * -1 and any other value gives 0.
         */
        override fun showType(): Int = if (gallery) 3 else  when (thumbMode) {
            2 -> 2
            3 -> 1
            0 -> -1
            else -> 0
        }

        override fun playMode(): Int = playMode

        /**
         * [第三方新闻详情]是否是第三方新闻
         *
         * @return true if priority>13 and priority<=99
         */
        val isThirdNews: Boolean
            get() = priority in 14..99

        /**
         * A non-empty items list makes the item a topic pk, which also makes url() return the raw
         * url.
         */
        override fun isTopicPk(): Boolean {
            return CollectionUtils.isNotEmpty(items)
        }

        /**
         * [第三方新闻详情]
         *
         * @return true if priority == 12
         */
        val isGMNews: Boolean
            get() = SOURCE_GM == priority

        /**
         * [第三方新闻详情]是否是优酷视频
         *
         * @return true if priority == 26
         */
        val isYoukuVideo: Boolean
            get() = SOURCE_YOUKU_VIDEO == priority

        /**
         * [第三方新闻详情]是否是第三方视频
         *
         * @return true if isVideo == 1 and playMode == 2
         */
        val isThirdVideo: Boolean
            get() = 1 == isVideo && 2 == playMode

        /**
         * Null thumbs give an empty list; otherwise there is one entry per thumb in order, and
         * null URLs are kept.
         */
        private fun imgUrls(thumbs: List<ThumbUrl>?): List<String?> {
            val imgs = ArrayList<String?>()
            if (thumbs == null) return imgs
            for (thumb in thumbs) {
                imgs.add(thumb.imageUrl)
            }
            return imgs
        }

        class Side : BaseVm() {
            private var name: String? = null
            private var id: Long = 0
            private var num: Int = 0
            private var selected: Boolean = false
        }

        companion object {

            /**
             * 文章分享页地址
             */
            private const val API_NEWS_URL = "https://www.news-portal.example/share/news_article/article_three_new.html?id=%s&userId=%s&environment=%s"
            private const val API_NEWS_URL_GALLERY = "https://www.news-app.example/share/news_article/big_pic.html?id=%s&userId=%s&environment=%s"
            const val TYPE_ARTICLE = 0
            const val TYPE_VIDEO = 1

            //third news' priority value
            const val SOURCE_TT_VIDEO = 20
            const val SOURCE_HT_VIDEO = 21
            const val SOURCE_YOUKU_VIDEO = 26
            const val SOURCE_GM = 12
            const val SOURCE_DF = 13
            /**
             * 14 and 15 also fall in the isThirdNews range, but source() matches them first;
             * either way the result equals priority.
             */
            const val SOURCE_ZQ = 14
            const val SOURCE_BQ = 15
        }
    }

    class ThumbUrl : BaseVm() {
        private var url: String? = null

        /**
         * Read-only view of the private url field.
         */
        val imageUrl: String?
            get() = url
    }
}
