package com.zentabex.wdskd.remote.api

import android.os.Looper
import com.android.base.helper.Pref
import com.android.base.net.BaseUrls
import com.android.base.net.exception.ApiException
import com.zentabex.backend.BackendServer
import com.zentabex.wdskd.about_cocos.pager.initialize.InitPresenter
import com.zentabex.wdskd.application.App
import com.zentabex.wdskd.click.ChannelUtils
import com.zentabex.wdskd.net.api.BaseObserver
import com.zentabex.wdskd.net.api.CommonParams
import com.zentabex.wdskd.remote.model.VmConf
import com.zentabex.wdskd.remote.model.VmVersion
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BackendCallsTest {

    private lateinit var base: String

    @Before
    fun startBackend() {
        // Kept because the server builds URLs from it, such as help, avatar and share pages.
        base = BackendServer.start(0)
        System.setProperty(BaseUrls.OVERRIDE_PROPERTY, base)
    }

    @After
    fun stopBackend() {
        BackendServer.stop()
        System.clearProperty(BaseUrls.OVERRIDE_PROPERTY)
    }

    /** Subscribes the app's observer; runs the main looper until it answers: the value or the ApiException. */
    private fun answer(request: Observable<*>): Any {
        var result: Any? = null
        // This observer doesn't call super.onFailure, so no toast is shown. The result holds
        // either the value or the ApiException.
        request.subscribe(object : BaseObserver<Any?>(CompositeDisposable()) {
            override fun onSuccess(vm: Any?) {
                result = vm
            }

            override fun onFailure(apiException: ApiException) {
                result = apiException
            }
        })
        val end = System.currentTimeMillis() + 5000
        // A null success value cannot be told from no answer, so it ends in "no answer" after 5 s.
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return result ?: throw AssertionError("no answer")
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> call(request: Observable<T>): T {
        val result = answer(request)
        // Turns a failure into an assertion error carrying the server's code and message.
        if (result is ApiException) throw AssertionError("failed: ${result.code} ${result.displayMessage}")
        return result as T
    }

    /**
     * Registers this device and keeps the key as the login does; answers the user id. Each test's
     * server starts without users, and the common params still carry the key of an earlier test.
     */
    private fun register(): String {
        // Each test's server starts empty, so the key saved must come from this server.
        App.user().setAccessKey(call(UserApi.register()).accessKey!!).save()
        return App.userId()
    }

    @Test
    fun registerGivesAnAccessKeyTheUserHolds() {
        val key = call(UserApi.register()).accessKey!!
        App.user().setAccessKey(key).save()

        // The key is hex, "_", then the user id: "0badc0de_10000001" gives user id "10000001".
        assertTrue(key, key.matches(Regex("[0-9a-f]+_\\d+")))
        assertEquals(key, App.user().getAccessKey())
        assertEquals(key.substringAfter("_"), App.userId())
        assertEquals(key, CommonParams.buildCommonParams()["accessKey"])
    }

    @Test
    fun configIsFetchedKeptAndItsFlagRead() {
        ChannelUtils.getChannel(RuntimeEnvironment.getApplication())
        register()
        call(ConfigApi.getConfig())

        val conf = VmConf.get()
        assertEquals("123456789", conf.qq)
        assertEquals(30, conf.hotTime)
        assertEquals("5000001", conf.androidAdIds.ttAppId)
        // The help URL is relative to the server's base.
        assertEquals(base + "h5/help.html", conf.helpUrl())
        // The config is also stored, and can be read back from Pref.
        assertEquals("123456789", Pref.recall(VmConf::class.java)!!.qq)
        assertTrue(InitPresenter().parseConfigFlag(conf.config))
    }

    @Test
    fun accountInfoIsStoredOnTheUser() {
        val userId = register()

        val account = call(UserApi.getAccountInfo())

        assertEquals("用户$userId", account.nickName)
        assertEquals("用户$userId", App.user().getDisplayName())
        assertEquals(base + "avatar/default.png", App.user().getPhotoUrl())
    }

    @Test
    fun versionCheckOffersAForcedUpdateAndRemembersIt() {
        val settings = JSONObject(File(BackendServer.DEFAULT_SETTINGS).readText())
        // Version 101 is above the app's 100, and force marks the update as required.
        settings.getJSONObject("version").put("versionCode", 101).put("version", "1.0.1").put("force", true)
        val file = File.createTempFile("backend", ".json").apply { writeText(settings.toString()); deleteOnExit() }
        // A second server is started with the changed settings. The key is registered after this,
        // so it belongs to this server.
        System.setProperty(BaseUrls.OVERRIDE_PROPERTY, BackendServer.start(0, file.path))
        register()

        val version = call(UserApi.checkVersion())

        assertTrue(version.needsUpdate())
        assertTrue(version.force)
        assertEquals("1.0.1", VmVersion.getInstance().version)
    }

    @Test
    fun cancelAccountRemovesTheUser() {
        register()

        call(UserApi.cancelUser())

        // answer is used because a failure is expected. After the account is cancelled, its key
        // gets 401.
        assertEquals(401, (answer(UserApi.getAccountInfo()) as ApiException).code)
    }

    @Test
    fun inviterIsLookedUpAndBound() {
        val form = FormBody.Builder().add("deviceId", "inviter-phone").build()
        // Raw OkHttp with its own deviceId makes a second user without touching the app's stored
        // key.
        val reply = OkHttpClient().newCall(Request.Builder().url(base + "user/register").post(form).build()).execute()
        val inviterId = JSONObject(reply.body()!!.string()).getJSONObject("data").getString("userId")
        register()

        assertEquals("用户$inviterId", call(InviteApi.getMasterInfo(inviterId)).name)
        val bound = call(InviteApi.bindMaster(inviterId))

        assertTrue(bound.bound)
        assertEquals(3000, bound.amount)
    }

    @Test
    fun shareUrlCarriesTheInviteCode() {
        val userId = register()

        // The invite code is the user's id.
        assertEquals(base + "h5/share.html?inviteCode=$userId", call(ShareApi.getShareUrl()).shareUrl)
    }
}
