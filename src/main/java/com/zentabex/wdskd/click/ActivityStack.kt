/*
 * Keeps a process-wide list of activities so they can all be finished at once. push and remove are
 * instance methods, but the list lives in the companion object, so every instance, including the
 * shared instance, works on the same list. The companion's finish methods call finish on each
 * entry and then empty the list.
 */
package com.zentabex.wdskd.click

import android.app.Activity

class ActivityStack {
    /**
     * 移除
     * @param activity
     */
    fun remove(activity: Activity) {
        if(activities.contains(activity)) activities.remove(activity)
    }

    /**
     * 添加
     * @param activity
     */
    fun push(activity: Activity) {
        activities.add(activity)
    }

    companion object Shared {
        val instance = ActivityStack()
        private val activities = mutableListOf<Activity>()

        /**
         * 销毁所有的界面
         */
        fun finishAllActivities() {
            for (i in 0 until activities.size) {
                if (null != activities[i]) {
                    activities[i].finish()
                }
            }
            // The list is emptied after the loop so later pushes start from an empty list and
            // finished activities are no longer held.
            activities.clear()
        }

        /**
         * 销毁所有的界面（参数不影响结果）
         */
        @JvmStatic
        fun finishActivities(isAll: Boolean) {
            for (i in 0 until activities.size) {
                activities[i].finish()
            }
            activities.clear()
        }
    }
}
