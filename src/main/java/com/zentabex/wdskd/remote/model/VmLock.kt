package com.zentabex.wdskd.remote.model

import com.zentabex.wdskd.model.BaseVm

/** The answer to a package lock check. */
class VmLock : BaseVm()
