/*
 * Reads the OutsideEvent that EventIntentFactory put in an intent, returning null for a null
 * intent, a missing extra or a value of another type.
 */
package com.zentabex.wdskd.notification

import android.content.Intent

fun getEvent(intent: Intent?): OutsideEvent? = readEvent(intent)

private fun readEvent(intent: Intent?): OutsideEvent? {
    if (intent == null) {
        return null
    }
    return when (val event = intent.getSerializableExtra("__outside_event_key")) {
        is OutsideEvent -> {
            event
        }
        else -> {
            null
        }
    }
}
