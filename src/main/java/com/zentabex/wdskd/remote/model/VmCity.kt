package com.zentabex.wdskd.remote.model

import com.zentabex.wdskd.model.BaseVm

/** The city the server locates the request in. */
class VmCity : BaseVm()
