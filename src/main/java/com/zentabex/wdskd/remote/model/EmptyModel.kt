package com.zentabex.wdskd.remote.model

import com.zentabex.wdskd.model.BaseVm

/** An answer whose content is not read. */
class EmptyModel : BaseVm()
