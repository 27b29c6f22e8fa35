/*
 * Builds the Intent that opens OutsideDispatcherActivity in a new task, carrying the OutsideEvent
 * under the key getEvent reads.
 */
package com.zentabex.wdskd.notification

import android.content.Context
import android.content.Intent

object EventIntentFactory {
    fun createIntent(context: Context, event: OutsideEvent): Intent = Intent(
        context,
        OutsideDispatcherActivity::class.java
    ).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        putExtra("__outside_event_key", event)
    }
}
