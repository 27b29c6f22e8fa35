package com.zentabex.wdskd.remote.model

import com.zentabex.wdskd.model.BaseVm

/** The inviter behind an invite code. */
class VmMasterInfo : BaseVm() {
    var name: String? = null
    var avatarUrl: String? = null
}
