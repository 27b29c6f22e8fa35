package com.zentabex.wdskd.common

import android.Manifest.permission.*
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Looper
import android.provider.Settings
import com.android.base.callback.PermissionCallback
import com.android.base.helper.Pref
import com.android.base.helper.TimeUtils
import com.zentabex.wdskd.about_cocos.pager.SplashActivity
import com.zentabex.wdskd.about_cocos.pager.login.LoginActivity
import com.zentabex.wdskd.click.LaunchPrefs
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** SplashActivity.applyForPermission and PermissionManager, answered the way the system answers. */
@RunWith(RobolectricTestRunner::class)
class PermissionsTest {

    private val app = RuntimeEnvironment.getApplication()
    private val three = arrayOf(READ_PHONE_STATE, ACCESS_FINE_LOCATION, WRITE_EXTERNAL_STORAGE)
    /**
     * Lazy, so each test can set grants and prefs before the splash is created. idle(0) runs its
     * posted startup work.
     */
    private val splash by lazy {
        Robolectric.buildActivity(SplashActivity::class.java).setup().get().also { idle(0) }
    }
    private val requests = mutableListOf<Any>()

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The prompts shown so far (each new system request counts once). */
    private fun prompts(): Int {
        // lastRequestedPermission stays the same object until a new request is made. The identity
        // check counts each request once however often prompts() is called.
        shadowOf(splash).lastRequestedPermission?.let { if (requests.lastOrNull() !== it) requests += it }
        return requests.size
    }

    /** Delivers a result for the latest prompt through Activity.dispatchActivityResult, as the system does. */
    private fun answer(result: Int?, code: Int = shadowOf(splash).lastRequestedPermission.requestCode) {
        // Empty name and result arrays are what the system delivers for a cancelled request.
        val data = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", if (result == null) arrayOf() else three)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", if (result == null) IntArray(0) else IntArray(3) { result })
        // This prefix routes the result to onRequestPermissionsResult. -1 is RESULT_OK.
        shadowOf(splash).internalCallDispatchActivityResult("@android:requestPermissions:", code, -1, data)
        idle(0)
    }

    /** The app's settings pages opened for a result since the last call, oldest first. */
    private fun settingsOpened() = generateSequence { shadowOf(splash).nextStartedActivityForResult }.toList().reversed()
        .filter { it.intent.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS }

    /** The splash flow moved on: login opens 800 ms later. */
    private fun continued(): Boolean {
        idle(800)
        return shadowOf(app).nextStartedActivity?.component?.className == LoginActivity::class.java.name
    }

    @Test
    fun allGrantedContinuesAtOnce() {
        // With all three granted there is no prompt, and both entry points go straight on.
        shadowOf(app).grantPermissions(*three)
        splash.applyForPermission(true)
        assertEquals(0, prompts())
        assertTrue(continued())
        PermissionManager.requestAllPermissions(splash)
        assertEquals(0, prompts())
        assertTrue(continued())
    }

    @Test
    fun firstLaunchAsksThreeTimesThenRecordsTheDayAndContinues() {
        splash.applyForPermission(true)
        for (asked in 1..3) {
            assertEquals(asked, prompts())
            assertFalse(continued())
            // Each of the first two denials brings another prompt. After the third, the day is
            // recorded and the flow continues.
            answer(PERMISSION_DENIED)
        }
        assertEquals(3, prompts())
        assertEquals(TimeUtils.getInstance().currentDay(), Pref.getInt("check_permission"))
        assertTrue(continued())
    }

    @Test
    fun laterLaunchAsksOnlyTwoDaysAfterTheLastDenial() {
        LaunchPrefs.setFirstLaunch(false)
        val today = TimeUtils.getInstance().currentDay()
        // The last denial was 3 days ago, more than two, so one prompt is shown.
        Pref.edit().putInt("check_permission", today - 3).apply()
        splash.applyForPermission(false)
        assertEquals(1, prompts())
        answer(PERMISSION_DENIED)
        // The denial moves the recorded day to today, so a second call the same day asks nothing.
        assertEquals(today, Pref.getInt("check_permission"))
        assertTrue(continued())
        splash.applyForPermission(false)
        assertEquals(1, prompts())
        assertTrue(continued())
    }

    @Test
    fun batchResultsContinueAskAgainOrOpenSettings() {
        PermissionManager.requestAllPermissions(splash)
        // The batch request uses code 3000.
        assertEquals(3000, shadowOf(splash).lastRequestedPermission.requestCode)
        assertEquals(1, prompts())
        // Cancelled results ask again, up to 4 prompts in all.
        for (retry in 2..4) { answer(null); assertEquals(retry, prompts()) }
        // A fifth cancellation opens the app's settings page once, with a toast naming the needed
        // permissions.
        answer(null)
        assertEquals(4, prompts())
        val settings = settingsOpened().single()
        assertEquals("package:" + app.packageName, settings.intent.dataString)
        assertEquals(3000, settings.requestCode)
        assertEquals("点击权限并打开\"电话\"、\"存储\"、\"位置\"权限", ShadowToast.getTextOfLatestToast())

        // While a rationale can be shown, a denial asks again instead of opening settings.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(READ_PHONE_STATE, true)
        answer(PERMISSION_DENIED)
        assertEquals(5, prompts())
        assertEquals(0, settingsOpened().size)
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(READ_PHONE_STATE, false)
        ShadowToast.reset()
        // Without a rationale, a denial opens settings again and the flow waits.
        answer(PERMISSION_DENIED)
        assertEquals(5, prompts())
        assertEquals(3000, settingsOpened().single().requestCode)
        assertNotNull(ShadowToast.getTextOfLatestToast())
        assertFalse(continued())

        shadowOf(app).grantPermissions(*three)
        // A result carrying 3000 with everything granted lets the flow continue.
        answer(PERMISSION_GRANTED, 3000)
        assertTrue(continued())
    }

    @Test
    fun singleCodesReachTheirCallbackOnce() {
        val seen = mutableListOf<String>()
        for (code in 3001..3004) {
            // Each code opens the app's settings page for a result under that same code.
            PermissionManager.openAppSettings(splash, code, object : PermissionCallback {
                override fun onGranted() { seen += "$code granted" }
                override fun onDenied(shouldShowRationale: Boolean, fromSettings: Boolean) { seen += "$code denied $fromSettings" }
            })
        }
        answer(PERMISSION_GRANTED, 3001)
        answer(PERMISSION_DENIED, 3002)
        // 3001 already had its result, so the repeated answer reaches no callback.
        answer(PERMISSION_GRANTED, 3001)
        val settings = settingsOpened()
        assertEquals(listOf(3001, 3002, 3003, 3004), settings.map { it.requestCode })
        shadowOf(app).grantPermissions(CAMERA)
        // This replays 3002 once and 3003 and 3004 twice each. A code that already had its result
        // adds nothing, so each callback fires once.
        for (it in settings.drop(1) + settings.drop(2)) shadowOf(splash).callOnActivityResult(it.requestCode, 0, null)
        assertEquals(listOf("3001 granted", "3002 denied false", "3003 granted", "3004 denied true"), seen)
    }
}
