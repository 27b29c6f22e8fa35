package com.zentabex.wdskd.remote.model

import com.zentabex.wdskd.model.BaseVm

/** The address a share poster's QR code points at. */
class VmShareUrl : BaseVm() {
    var shareUrl: String = ""
}
