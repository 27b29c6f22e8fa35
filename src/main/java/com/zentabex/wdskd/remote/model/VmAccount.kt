package com.zentabex.wdskd.remote.model

import com.zentabex.wdskd.model.BaseVm

/** The signed-in user's account: coin balance, its cash value, nickname and avatar. */
class VmAccount : BaseVm() {
    private var coin: Long = 0
    private var cash: Double = 0.0
    var nickName: String? = null
    var avatar: String? = null

    fun coin(): Long = coin

    /** Cash value of the coin, in yuan. */
    fun cash(): Double = cash
}
