package com.zentabex.wdskd.ad.display

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.android.base.util.Callback
import com.meltezo.adsdkgroup.a
import com.meltezo.adsdkgroup.f.h_2
import com.meltezo.adsdkgroup.loader.SdkAdLoader
import com.meltezo.adsdkgroup.model.AdConfig
import com.meltezo.adsdkgroup.model.video.CAdVideoData
import com.zentabex.wdskd.R
import com.zentabex.wdskd.about_cocos.pager.SplashActivity
import com.zentabex.wdskd.about_cocos.pager.login.LoginActivity
import com.zentabex.wdskd.ad.core.listener.AdVideoListener
import com.zentabex.wdskd.remote.model.VmConf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdDisplayTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A plain Activity hosts the ads with no screen logic of its own.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val events = mutableListOf<String>()

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * The last argument decides whether ads may show; false leads to the "曝光限制" error below.
     */
    private fun startSdk(adsAllowed: Boolean) = a.w().o(app, app, "", 0, "", "", adsAllowed)

    @Before
    fun setUp() {
        // adV6Timeout 8 times the video out at 8 s: still loading at 7999 ms, timed out at 8000.
        VmConf().apply { adTimeout = 5; adV6Timeout = 8 }.remember()
        startSdk(true)
    }

    @After
    fun tearDown() {
        // Loader overrides are static, and a test may start the SDK with ads off; both are
        // restored for the next test.
        SdkAdLoader.failure = null
        SdkAdLoader.delayMs = 0
        startSdk(true)
    }

    /** The rewarded video as the game asks for it, every callback noting what reached it. */
    private fun video(): VideoAd = VideoAd.showVideoAd(activity, "激励视频", 0, object : AdVideoListener {
        override fun onVideoComplete(ecpm: Int, adId: Int, sdkVersion: String, hid: String) {
            events += "reward $ecpm $adId $hid"
        }
    }, 1002565)
        .setSkipCallback(Callback { events += "skip $it" })
        .setShowCallback { events += "show" }
        .setOnAdClosed { events += "close" }
        .setOnError { events += "error $it" }
        .setTimeoutCallback { events += "timeout" }

    private fun loadVideo() = video().showWithLoading(true, "正在加载视频…") { events += "loading" }

    @Test
    fun videoFailuresExposureLimitAndTimeOutReachTheirCallbacksAndShowNoAd() {
        SdkAdLoader.failure = "无广告填充"
        loadVideo()
        assertEquals(listOf("loading", "error 无广告填充"), events)
        // The loading dialog was shown and then closed by the failure.
        assertEquals(false, ShadowDialog.getLatestDialog().isShowing)

        events.clear(); ShadowDialog.reset(); SdkAdLoader.failure = null
        startSdk(false)
        loadVideo()
        // With ads not allowed the error comes before any loading, so there is no "loading" event
        // and no dialog.
        assertEquals(listOf("error 曝光限制"), events)
        assertNull(ShadowDialog.getLatestDialog())

        // A 10 s load delay outlasts the 8 s timeout.
        events.clear(); startSdk(true); SdkAdLoader.delayMs = 10_000
        loadVideo()
        idle(7_999)
        assertEquals(true, ShadowDialog.getLatestDialog().isShowing)
        idle(1)
        assertEquals(listOf("loading", "timeout"), events)
        assertEquals(false, ShadowDialog.getLatestDialog().isShowing)
        // Three more seconds pass the 10 s delay; the late ad must add no callback.
        idle(3_000)
        assertEquals(listOf("loading", "timeout"), events)
    }

    /** A shown video whose events the test plays: what closing it then calls. */
    private fun closeAfter(vararg played: h_2.() -> Unit): List<String> {
        events.clear()
        var listener: h_2? = null
        // ecpm "12.9" reaches callbacks as 12. AdConfig(7, "h-1") gives adId 7 and hid "h-1".
        video().showVideo(object : CAdVideoData<Any>("12.9", AdConfig(7, "h-1")) {
            override fun setRewardAdListener(l: h_2) { listener = l }
            override fun showAd(activity: Activity?) {}
        })
        // Replays the given listener events before closing.
        played.forEach { listener!!.it() }
        listener!!.onAdClose()
        return events
    }

    @Test
    fun closingRewardsAVideoWatchedToTheEndOrGivenTheRewardSignal() {
        assertEquals(listOf("reward 12 7 h-1", "close"), closeAfter({ onVideoComplete() }))
        assertEquals(listOf("reward 12 7 h-1", "close"), closeAfter({ a() }))
        // Without a completion or reward signal, closing reports a skip with ecpm 12.
        assertEquals(listOf("skip 12", "close"), closeAfter())
    }

    @Test
    fun bannerFillsItsContainerAtTheSizeGivenFailureHidesItAndResumeAndDestroyReachTheAd() {
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        val banner = BannerAd.create(activity, "我的", 0, container, 1002563, 300, 235)
            .setSuccessCallback { events += "load" }
            .setErrorCallback { events += "error $it" }
        SdkAdLoader.failure = "无广告填充"
        // A failed load hides the container.
        banner.load(false)
        assertEquals(View.GONE, container.visibility)
        assertEquals(listOf("error 无广告填充"), events)

        SdkAdLoader.failure = null
        // After a failure, resume loads again.
        banner.resume()
        assertEquals(listOf("error 无广告填充", "load"), events)
        assertEquals(View.VISIBLE, container.visibility)
        // Width and height are given in dp: at density 2.0, 300×235 becomes 600×470 px.
        val density = activity.resources.displayMetrics.density
        val ad = container.getChildAt(0)
        assertEquals(listOf(Math.round(300 * density), Math.round(235 * density)),
            listOf(ad.layoutParams.width, ad.layoutParams.height))
        banner.destroy()
        // destroy removes the ad view from the container.
        assertEquals(0, container.childCount)
    }

    @Test
    fun splashAdShowsInItsContainerThenItsEndOrAFailureHandsOnToLogin() {
        val shown = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shown.showSplash(true)
        val container = shown.findViewById<ViewGroup>(R.id.splash_container)
        assertEquals(listOf(View.VISIBLE, 1), listOf(container.visibility, container.childCount))
        // The splash ad hands on at exactly 3 s: nothing at 2999 ms, login at 3000.
        idle(2_999)
        assertNull(shadowOf(app).peekNextStartedActivity())
        idle(1)
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        SdkAdLoader.failure = "无广告填充"
        val failed = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        failed.showSplash(true)
        // A failure hides the container and moves to login at the next idle, without the 3 s wait.
        assertEquals(View.GONE, failed.findViewById<View>(R.id.splash_container).visibility)
        idle(0)
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
