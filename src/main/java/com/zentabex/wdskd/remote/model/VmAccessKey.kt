package com.zentabex.wdskd.remote.model

import com.zentabex.wdskd.model.BaseVm

/** The answer to a device registration: the key that identifies this user from now on. */
class VmAccessKey : BaseVm() {
    var accessKey: String? = null
}
