/*
 * Holds ad position ids, one per slot, each choosing between a test id and a non-test id based on
 * AdManager's environment check. The check runs once, when the object is first loaded, so later
 * changes do not affect these values. quinaryId alone is a var and can be reassigned.
 */
package com.zentabex.wdskd.f.a.ids

import com.zentabex.wdskd.ad.AdManager

object AdPosIds {
    @JvmField
    val splashPosId: Int = if (AdManager.isTestEnvironment()) 1002562 else 1003073
    @JvmField
    val bannerPosId: Int = if (AdManager.isTestEnvironment()) 1002563 else 1003074
    @JvmField
    val tertiaryId: Int = if (AdManager.isTestEnvironment()) 1002564 else 1003075
    @JvmField
    val rewardVideoPosId: Int = if (AdManager.isTestEnvironment()) 1002565 else 1003076
    @JvmField
    var quinaryId: Int = if (AdManager.isTestEnvironment()) 1002566 else 1003077
    @JvmField
    val senaryId: Int = if (AdManager.isTestEnvironment()) 1002567 else 1003078
    @JvmField
    val septenaryId: Int = if (AdManager.isTestEnvironment()) 1002568 else 1003079
}
