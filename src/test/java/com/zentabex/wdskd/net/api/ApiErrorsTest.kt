package com.zentabex.wdskd.net.api

import android.os.Looper
import com.android.base.net.BaseUrls
import com.android.base.net.exception.ApiException
import com.zentabex.backend.BackendServer
import com.zentabex.wdskd.application.App
import com.zentabex.wdskd.remote.api.InviteApi
import com.zentabex.wdskd.remote.api.UserApi
import com.zentabex.wdskd.remote.model.VmAccessKey
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ApiErrorsTest {

    private val events = mutableListOf<String>()

    @Subscribe
    fun onEvent(event: String) {
        events.add(event)
    }

    @Before
    fun startBackend() {
        // The server's address is set as the base URL for every API call the app makes in this
        // test.
        System.setProperty(BaseUrls.OVERRIDE_PROPERTY, BackendServer.start(0))
        // Collects the plain String events the app posts, such as OTHER_DEVICE_LOGIN.
        EventBus.getDefault().register(this)
    }

    @After
    fun stopBackend() {
        // The default EventBus outlives the test, so an instance left registered would keep
        // collecting events from later tests.
        EventBus.getDefault().unregister(this)
        BackendServer.stop()
        // Cleared so later tests don't send requests to this stopped server.
        System.clearProperty(BaseUrls.OVERRIDE_PROPERTY)
    }

    /** An observer that keeps the failure it got and then handles it the app's default way. */
    private class Recorder : BaseObserver<Any?>(CompositeDisposable()) {
        var failure: ApiException? = null
        var value: Any? = null

        override fun onSuccess(vm: Any?) {
            value = vm
        }

        override fun onFailure(apiException: ApiException) {
            failure = apiException
            // Keeps the app's default handling, which shows the toast the tests check.
            super.onFailure(apiException)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun run(request: Observable<*>): Recorder {
        val recorder = Recorder()
        (request as Observable<Any?>).subscribe(recorder)
        // Waits up to 5 s. Each pass runs the main-thread callbacks and sleeps so the network
        // thread can answer. A success value of null looks like no answer, so it waits the full 5
        // s.
        val end = System.currentTimeMillis() + 5000
        while (recorder.failure == null && recorder.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return recorder
    }

    private fun failureOf(request: Observable<*>): ApiException = run(request).failure ?: throw AssertionError("no failure")

    @Test
    fun serverErrorCodeReachesOnFailureWithItsMessage() {
        // A valid key first: the common params may still carry the key of an earlier test's server.
        val key = run(UserApi.register()).value as VmAccessKey
        App.user().setAccessKey(key.accessKey!!).save()

        // The part after "_" is this user's own id, so the user tries to bind itself as inviter.
        val failure = failureOf(InviteApi.bindMaster(key.accessKey!!.substringAfter("_")))

        assertEquals(400, failure.code)
        assertEquals("不能绑定自己的邀请码", failure.displayMessage)
        assertEquals("不能绑定自己的邀请码", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun unauthorizedPostsOtherDeviceLogin() {
        // This server never issued this key, so it answers 401.
        App.user().setAccessKey("0badc0de_10000001").save()

        assertEquals(401, failureOf(UserApi.getAccountInfo()).code)
        assertTrue(events.toString(), events.contains("OTHER_DEVICE_LOGIN"))
    }

    @Test
    fun stoppedServerShowsTheNetworkErrorToast() {
        // Stopped before the request, so the connection fails.
        BackendServer.stop()

        failureOf(UserApi.checkVersion())

        assertEquals("当前网络不可用，请检查网络连接", ShadowToast.getTextOfLatestToast())
    }
}
