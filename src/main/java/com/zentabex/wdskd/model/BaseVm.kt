/*
 * Base for model classes: toString renders the object as JSON through the gson helper, and the
 * companion holds shared paging constants.
 */
package com.zentabex.wdskd.model

import com.android.base.helper.gson
import com.android.base.proguard.Keep

abstract class BaseVm : Keep {

    override fun toString(): String {
        return gson().toJson(this)
    }

    companion object {

        const val PAGE_FIRST = 0
        const val PAGE_END = -1
    }
}
