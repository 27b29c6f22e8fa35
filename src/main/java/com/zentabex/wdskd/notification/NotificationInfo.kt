/*
 * Mutable title and subtitle for the permanent notification; the private constructor allows only
 * the one shared instance exposed as empty.
 */
package com.zentabex.wdskd.notification

class NotificationInfo private constructor() {
    var title = ""
    var subTitle = ""

    companion object {
        private val EMPTY = NotificationInfo()
        val empty: NotificationInfo get() = EMPTY
    }

    override fun toString(): String {
        return """
           title : $title
           subTitle : $subTitle
        """
    }
}
