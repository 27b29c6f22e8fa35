/*
 * Events carried as serialized extras from notification intents into OutsideDispatcherActivity.
 */
package com.zentabex.wdskd.notification

enum class OutsideEvent {
    PermanentNotificationDefault
}
