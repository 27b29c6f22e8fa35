package com.zentabex.wdskd.remote.model

import com.zentabex.wdskd.model.BaseVm

/** The real-name check's answer: the message to show and whether the check passed. */
class VmPushCardResult : BaseVm() {
    private var msg: String? = null
    private var state: Boolean = false

    fun msg(): String? = msg

    fun state(): Boolean = state
}
