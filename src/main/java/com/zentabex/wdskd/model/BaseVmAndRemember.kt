/*
 * Model base that hands itself to Pref.remember and uses its runtime class name as the key, so
 * each subclass has its own entry.
 */
package com.zentabex.wdskd.model

import com.android.base.helper.Pref

open class BaseVmAndRemember : BaseVm(), Pref.Rememberable {
    open fun remember(): Pref.Rememberable {
        return Pref.remember(this)
    }

    /**
     * 使用具体的类名作为存储 key
     */
    override fun key(): String {
        return javaClass.name
    }
}
