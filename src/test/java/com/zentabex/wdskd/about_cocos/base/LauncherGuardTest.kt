package com.zentabex.wdskd.about_cocos.base

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.zentabex.wdskd.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LauncherGuardTest {

    /**
     * Both base classes must apply the same guard; each subclass only marks itself as the launcher
     * activity.
     */
    class Plain : BaseActivity() {
        override fun isLauncherActivity() = true
        override fun getLayoutId() = R.layout.activity_login
        override fun initViews() {}
    }

    class Adapt : BaseAdaptActivity() {
        override fun isLauncherActivity() = true
        override fun getLayoutId() = R.layout.activity_login
        override fun initViews() {}
    }

    /**
     * Builds the activity with the given intent, sets its task-root state, runs onCreate and
     * reports whether it finished itself.
     */
    private fun finishes(type: Class<out Activity>, intent: Intent, taskRoot: Boolean): Boolean {
        val controller = Robolectric.buildActivity(type, intent)
        // Set before create(), since the result is read from isFinishing straight after onCreate.
        shadowOf(controller.get()).setIsTaskRoot(taskRoot)
        return controller.create().get().isFinishing
    }

    @Test
    fun launcherActivityOutsideTheTaskRootFinishesWhenRelaunched() {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val front = Intent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
        for (type in listOf(Plain::class.java, Adapt::class.java)) {
            // A launcher intent or a brought-to-front relaunch outside the task root finishes;
            // plain ACTION_MAIN or being the task root keeps it.
            assertEquals(true, finishes(type, Intent(launcher), false))
            assertEquals(true, finishes(type, Intent(front), false))
            assertEquals(false, finishes(type, Intent(Intent.ACTION_MAIN), false))
            assertEquals(false, finishes(type, Intent(launcher), true))
        }
    }

    @Test
    fun destroyingTheActivityEndsItsLifecycleForItsObservers() {
        for (type in listOf(Plain::class.java, Adapt::class.java)) {
            val controller = Robolectric.buildActivity(type).setup()
            val events = mutableListOf<Lifecycle.Event>()
            (controller.get() as LifecycleOwner).lifecycle.addObserver(LifecycleEventObserver { _, event -> events += event })
            // An observer added after setup must still see ON_DESTROY as the last event.
            controller.destroy()
            assertEquals(Lifecycle.Event.ON_DESTROY, events.last())
        }
    }
}
