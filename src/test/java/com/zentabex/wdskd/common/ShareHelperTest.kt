package com.zentabex.wdskd.common

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.os.Looper
import com.android.base.net.BaseUrls
import com.android.base.net.exception.ApiException
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.zentabex.backend.BackendServer
import com.zentabex.wdskd.application.App
import com.zentabex.wdskd.net.api.BaseObserver
import com.zentabex.wdskd.remote.api.UserApi
import com.zentabex.wdskd.remote.model.ShareInfo
import com.zentabex.wdskd.remote.model.VmAccessKey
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import com.android.base.util.Callback as ResultCallback

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareHelperTest {

    private lateinit var base: String
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        base = BackendServer.start(0)
        // All app requests go to the local backend started above.
        System.setProperty(BaseUrls.OVERRIDE_PROPERTY, base)
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        // Stopped after each test so the next one starts its own server.
        BackendServer.stop()
    }

    /** Runs the main looper while the network and image loads work, until [done] or [ms] pass. */
    private fun waitFor(ms: Long = 8000, done: () -> Boolean) {
        // Network and image work runs on other threads, so real time must pass between looper
        // runs.
        val end = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * A package entry is enough for the share target to count as installed.
     */
    private fun install(pkg: String) =
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = pkg })

    /** The text of the QR code at (520, 1425), 180 px square, on the poster. */
    private fun qrText(poster: Bitmap): String {
        // Reads the 180x180 region whose top-left corner is (520, 1425).
        val pixels = IntArray(180 * 180)
        poster.getPixels(pixels, 0, 180, 520, 1425, 180, 180)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(180, 180, pixels)))).text
    }

    @Test
    fun startShareSendsThePosterWithTheLinkToWechat() {
        // Registers first so the share link carries a real user ID.
        UserApi.register().subscribe(object : BaseObserver<VmAccessKey>(null) {
            override fun onSuccess(vm: VmAccessKey) {
                App.user().setAccessKey(vm.accessKey!!).save()
            }
        })
        waitFor { App.user().getAccessKey() != null }
        val userId = App.userId()
        // The avatar is served by the local backend.
        App.user().apply { setPhotoUrl(base + "avatar/default.png") }.save()
        // WeChat's package, so sharing to "wechat" finds the app.
        install("com.tencent.mm")

        ShareHelper.startShare(activity, "wechat", "share_invite_bg.webp", 0)
        var sent: Intent? = null
        waitFor { sent = shadowOf(activity).nextStartedActivity; sent != null }

        assertEquals(Intent.ACTION_SEND, sent!!.action)
        assertEquals(ShareHelper.wechatShareComponent, sent!!.component)
        val uri = sent!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.zentabex.wdskd.AppFileProvider", uri.authority)
        // The provider's "external" root is the external storage folder.
        val bytes = File(Environment.getExternalStorageDirectory(), uri.path!!.removePrefix("/external/")).readBytes()
        val poster = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        assertEquals(750, poster.width)
        // The user ID appears twice in the link, as inviteCode and as userId.
        assertEquals("${base}h5/share.html?inviteCode=$userId&env=production&os=android&pkgId=1&userId=$userId",
            qrText(poster))
    }

    @Test
    fun withACallbackThePosterComesBackAndNothingIsSent() {
        install("com.tencent.mm")
        val info = ShareInfo().apply {
            nickname = "小明同学"
            qrContent = "https://example.org/invite"
            imageUrl = "file:///android_asset/share_invite_bg.webp"
        }
        val avatar = Bitmap.createBitmap(130, 130, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        var poster: Bitmap? = null

        // With a callback, the poster is handed back instead of being sent.
        ShareHelper.share(activity, info, avatar, "wechat", ResultCallback { poster = it })
        waitFor { poster != null }

        assertEquals(1650, poster!!.height)
        // The avatar is drawn at this spot, so the pixel takes its red.
        assertEquals(Color.RED, poster!!.getPixel(110, 1508))
        assertEquals("https://example.org/invite", qrText(poster!!))
        assertNull(shadowOf(activity).nextStartedActivity)

        poster = null
        // With no avatar a poster is still built at full size.
        ShareHelper.share(activity, info, null, "wechat", ResultCallback { poster = it })
        waitFor { poster != null }
        assertEquals(1650, poster!!.height)
    }

    @Test
    fun missingAppUnknownPlatformAndFailedUrlSendNothing() {
        // QQ is not installed, so only a toast is shown.
        ShareHelper.startShare(activity, "qq", "share_invite_bg.webp", 0)
        waitFor { ShadowToast.shownToastCount() == 1 }
        assertEquals("未安装QQ", ShadowToast.getTextOfLatestToast())

        install("com.tencent.mm")
        ShareHelper.startShare(activity, "weibo", "share_invite_bg.webp", 0)
        // An unknown platform gives no signal, so this just lets 1.5 s pass. The later checks
        // confirm nothing was sent.
        waitFor(1500) { false }

        // With the server gone the link request fails and the share stops at a toast.
        BackendServer.stop()
        ShareHelper.startShare(activity, "wechat", "share_invite_bg.webp", 0)
        // Waits for the toast text to change from the earlier one.
        waitFor { ShadowToast.getTextOfLatestToast() != "未安装QQ" }
        assertEquals("获取分享链接失败，请稍后再试！", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
