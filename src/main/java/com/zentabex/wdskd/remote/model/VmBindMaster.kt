package com.zentabex.wdskd.remote.model

import com.zentabex.wdskd.model.BaseVm

/** The result of binding an inviter: whether it was bound and the coin reward. */
class VmBindMaster : BaseVm() {
    var bound: Boolean = false
    var amount: Int = 0
}
