package com.zentabex.wdskd.notification

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import com.zentabex.wdskd.about_cocos.pager.login.LoginActivity
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAppTask

@RunWith(RobolectricTestRunner::class)
class OutsideDispatcherActivityTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun notificationTapRaisesTheLiveAppOrJustCloses() {
        // A live screen gives the app a running task to raise.
        Robolectric.buildActivity(LoginActivity::class.java).setup()
        val task = ShadowAppTask.newInstance()
        // The task needs an id for the dispatcher to move it to the front.
        shadowOf(task).setTaskInfo(ActivityManager.RecentTaskInfo().apply { taskId = 7 })
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(manager).setAppTasks(listOf(task))

        val tap = EventIntentFactory.createIntent(context, OutsideEvent.PermanentNotificationDefault)
        val dispatcher = Robolectric.buildActivity(OutsideDispatcherActivity::class.java, tap).setup().get()
        assertTrue(dispatcher.isFinishing)
        // The live task is moved to the front; no screen is started again.
        assertNull(shadowOf(context).nextStartedActivity)

        // An intent with no event only finishes the dispatcher.
        val plain = Robolectric.buildActivity(OutsideDispatcherActivity::class.java, Intent()).setup().get()
        assertTrue(plain.isFinishing)
        assertNull(shadowOf(context).nextStartedActivity)
    }
}
