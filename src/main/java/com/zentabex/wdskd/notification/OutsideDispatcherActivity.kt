/*
 * Routes notification taps: onCreate reads the OutsideEvent from its intent, acts on it and
 * finishes at once. For the permanent notification, it brings an existing app task to the front
 * when liftManager reports a lastActivity. Otherwise it starts SplashActivity in a new task.
 */
package com.zentabex.wdskd.notification

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.android.base.application.BaseApp
import com.android.base.helper.LogUtils
import com.zentabex.wdskd.about_cocos.pager.SplashActivity
import com.zentabex.wdskd.application.App

class OutsideDispatcherActivity : AppCompatActivity() {

    /**
     * Tries three ways in turn. On API 29 (Q) and later it uses the first appTasks entry. Next it
     * checks up to 10 running tasks for one whose top activity belongs to this package. Last, it
     * starts the given activity's class fresh.
     */
    private fun bringAppToFront(activity: Activity) {
        try {
            val activityManager =
                getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val list = activityManager.appTasks
                if (list.isNotEmpty()) {
                    // Only the first task is brought to front
                    list.forEach {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            activityManager.moveTaskToFront(
                                it.taskInfo.taskId,
                                ActivityManager.MOVE_TASK_WITH_HOME
                            )
                        }
                        return
                    }
                }
            }
            val taskList = activityManager.getRunningTasks(10)
            taskList.forEach {
                val topActivity = it.topActivity
                if (topActivity?.packageName == packageName) {
                    activityManager.moveTaskToFront(it.id, ActivityManager.MOVE_TASK_WITH_HOME)
                    return
                }
            }
            // Only the class of the passed activity is used, and the new instance receives no
            // extras.
            val intent = Intent(this, activity::class.java)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a readable event there is nothing to dispatch, so the activity closes at once.
        val event = getEvent(intent) ?: run {
            finish()
            return
        }
        LogUtils.log("OutsideDispatcherActivity", event)
        when (event) {
            OutsideEvent.PermanentNotificationDefault -> {
                val app = BaseApp.instance() as App
                val lastActivity = app.liftManager.lastActivity
                if (lastActivity != null) {
                    bringAppToFront(lastActivity)
                } else {
                    val launchIntent = Intent(this, SplashActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(launchIntent)
                }
            }
        }
        // Finishing here for every event keeps this activity off the back stack once dispatch is
        // done.
        finish()
    }
}
