/*
 * Reasons a start of MainNotificationServices can carry; only Init exists.
 */
package com.zentabex.wdskd.notification

enum class Opportunity {
    Init,
}
