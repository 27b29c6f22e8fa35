package com.zentabex.wdskd.model

import android.os.Looper
import com.android.base.net.BaseUrls
import com.zentabex.backend.BackendServer
import com.zentabex.wdskd.application.App
import com.zentabex.wdskd.remote.api.UserApi
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NewsModelsTest {

    private fun news(priority: Int = 0, video: Int = 0, gallery: Boolean = false) = VmNews.NewsKH().also {
        it.priority = priority; it.isVideo = video; it.gallery = gallery; it.id = "9"; it.url = "https://x.example/a"
    }

    @Test
    fun newsSourcesLinksTypesAndTimes() {
        // Priorities 100 and 0 both fall back to source 4.
        assertEquals(listOf(6, 3, 7, 5, 14, 15, 30, 4, 4), listOf(21, 20, 12, 13, 14, 15, 30, 100, 0).map { news(it).source() })
        // Video links are returned unchanged.
        assertEquals("https://x.example/a", news(30, video = 1).url())
        // With id "9", non-video articles get the article id, userId=1 and the environment
        // appended.
        assertEquals("https://x.example/a?cArticleId=9&userId=1&environment=production", news(30).url())
        assertEquals("https://www.news-app.example/share/news_article/big_pic.html?id=9&userId=1&environment=production", news(gallery = true).url())
        assertEquals("https://www.news-portal.example/share/news_article/article_three_new.html?id=9&userId=1&environment=production", news().url())
        assertEquals(listOf(2, 1, 0), listOf(news(video = 1, gallery = true), news(gallery = true), news()).map { it.contentType() })
        assertEquals(listOf(3, 2, 1, -1, 0), listOf(news(gallery = true).apply { thumbMode = 2 }, news().apply { thumbMode = 2 },
            news().apply { thumbMode = 3 }, news(), news().apply { thumbMode = 5 }).map { it.showType() })
        // Duration is seconds as text: "30" gives 30000 ms, and non-numeric text gives 0.
        assertEquals(listOf(30000, 0), listOf("30", "x").map { news().apply { duration = it }.duration() })
        val now = System.currentTimeMillis()
        // Ages in ms: a future time gives "最新"; 104,400,000 is 29 h and gives "1天前"; 0 still gives
        // "1分钟前".
        assertEquals(listOf("最新", "1天前", "5小时前", "30分钟前", "1分钟前"), listOf(-60_000L, 104_400_000L, 18_000_000L, 1_800_000L, 0L)
            .map { age -> news().apply { pubTime = now - age }.pubTime() })
    }

    private fun <T> await(request: Observable<T>): T {
        var result: T? = null
        request.subscribe { result = it }
        // Up to 250 passes of 20 ms, about five seconds, before the !! fails.
        for (i in 0 until 250) { if (result != null) break; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        return result!!
    }

    @Test
    fun installedDownloadClaimsItsNumericTaskOnce() {
        System.setProperty(BaseUrls.OVERRIDE_PROPERTY, BackendServer.start(0))
        try {
            App.user().setAccessKey(await(UserApi.register()).accessKey!!).save()
            val coins = { await(UserApi.getAccountInfo()).coin() }
            val start = coins()
            // A non-numeric taskId claims nothing.
            VmDownInfo().apply { taskId = "abc" }.onInstalled()
            assertEquals(start, coins())
            VmDownInfo().apply { taskId = "7" }.onInstalled()
            var now = start
            // The reward arrives asynchronously, so the balance is polled up to 100 times.
            for (i in 0 until 100) { now = coins(); if (now != start) break }
            // A second claim of the same task must leave the balance unchanged.
            VmDownInfo().apply { taskId = "7" }.onInstalled()
            assertEquals(now, coins())
            assertTrue(now > start)
        } finally {
            BackendServer.stop(); System.clearProperty(BaseUrls.OVERRIDE_PROPERTY)
        }
    }
}
