package com.zentabex.wdskd.data

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppConfigRembTest {

    @Test
    fun nothingSavedGivesTheDefaults() {
        // With nothing stored, latitude and longitude are both 0.0, and location joins them with a
        // comma.
        val config = AppConfigRemb.current()
        assertEquals("0.0,0.0", config.location)
        assertEquals("", config.channel)
        assertEquals("", config.deviceId)
        assertFalse(config.isTfCheck)
        assertFalse(config.configFlag)
    }

    @Test
    fun savedValuesComeBackAndUnsavedOnesDoNot() {
        AppConfigRemb.current().setLat(22.5).setLon(114.1).setChannel("c1").setOldChannel("c0")
            .setTfCheck(true).putConfigFlag(true).save()
        // This change is never saved, and load() reads only what was stored, so the channel must
        // still come back as "c1".
        AppConfigRemb.current().setChannel("unsaved")
        val config = AppConfigRemb.load()
        assertEquals("22.5,114.1", config.location)
        assertEquals("c1", config.channel)
        assertEquals("c0", config.oldChannel)
        assertTrue(config.isTfCheck)
        // The config flag saved as true is what makes isSplashDisabled() true.
        assertTrue(config.isSplashDisabled())
    }
}
