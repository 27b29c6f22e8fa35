package com.zentabex.wdskd.remote.model

import com.zentabex.wdskd.model.BaseVm

/**
 * What a share poster shows: the user's nickname and avatar, the QR code's content and an
 * optional background image address (the bundled background is used without one).
 */
class ShareInfo : BaseVm() {
    var nickname: String? = null
    var userId: String? = null
    var avatarUrl: String? = null
    var qrContent: String? = null
    var imageUrl: String? = null
}
