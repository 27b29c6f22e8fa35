package com.zentabex.wdskd.remote.model

import com.zentabex.wdskd.model.BaseVm

/** One invited friend in the income list. */
class VmApprenticeIndex : BaseVm() {
    var prenticeImg: String? = null
}
