package com.zentabex.wdskd.common

import com.zentabex.wdskd.application.App
import com.zentabex.wdskd.click.LaunchPrefs

/**
 * The switches that decide what this install may do. They rest on three stored facts: whether the
 * first-launch privacy terms were accepted, the server's review flag for this build and channel
 * (AppConfigRemb.configFlag, true while the build is under review), and the device-check flag
 * (AppConfigRemb.isTfCheck).
 */
object DeviceChecks {

    /** The first-launch privacy popup has been closed, so its terms count as accepted. */
    @JvmStatic
    fun isPrivacyAccepted(): Boolean = !LaunchPrefs.isFirstLaunch()

    /**
     * Nothing may be collected or sent yet: the privacy terms are not accepted. Analytics events
     * are dropped and the hot splash timer is not armed.
     */
    @JvmStatic
    fun isBlocked(): Boolean = !isPrivacyAccepted()

    /**
     * True while the device has not passed the first-launch check (same as [isBlocked]); the SDKs
     * start only once it is false.
     */
    @JvmStatic
    fun checkDevice(): Boolean = isBlocked()

    /** Crash reports are sent only once the privacy terms are accepted. */
    @JvmStatic
    fun isReportingDisabled(): Boolean = isBlocked()

    /** The build is under store review ("送审") on its channel, per the server's config flag. */
    @JvmStatic
    fun isUnderReview(): Boolean = App.configRemb().configFlag

    /** Ads are off while the build is under review. */
    @JvmStatic
    fun isAdDisabled(): Boolean = isUnderReview()

    /** Under review the personal centre hides its invite and help rows. */
    @JvmStatic
    fun isLimitedMode(): Boolean = isUnderReview()

    /** Under review the About page names the built-in company instead of the configured one. */
    @JvmStatic
    fun useBuiltInCompany(): Boolean = isUnderReview()

    /**
     * The device was flagged by the device check; such a device gets no foreground service and
     * its share links say it did not pass.
     */
    @JvmStatic
    fun isRestrictedDevice(): Boolean = App.configRemb().isTfCheck

    /** Same as [isRestrictedDevice], as sent in the "isPass" parameter. */
    @JvmStatic
    fun isPassBlocked(): Boolean = isRestrictedDevice()

    /** The install came from the OPPO or vivo store. */
    @JvmStatic
    fun isOvChannel(): Boolean = isOppo() || channelHas("vivo")

    @JvmStatic
    fun isOppo(): Boolean = channelHas("oppo")

    @JvmStatic
    fun isXiaomi(): Boolean = channelHas("xiaomi")

    /** 应用宝 review state: the install came from 应用宝 and the build is under review. */
    @JvmStatic
    fun yybReviewState(): Boolean = channelHas("yyb") && isUnderReview()

    private fun channelHas(name: String): Boolean =
        App.configRemb().channel.contains(name, ignoreCase = true)
}
