package com.zentabex.wdskd.about_cocos.pager.initialize

import com.alibaba.fastjson.JSON
import com.android.base.application.AppInfo
import com.zentabex.wdskd.application.App
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InitStrategyTest {

    /**
     * A null string reaches parseConfigFlag as a null object.
     */
    private fun flag(json: String?) = InitPresenter().parseConfigFlag(json?.let { JSON.parseObject(it) })

    @Test
    fun configFlagFollowsAppIdThenVersionThenChannel() {
        // The channel picks the innermost key: appId, then version, then channel.
        App.configRemb().setChannel("huawei").save()
        val id = AppInfo.strategy().appId()

        assertEquals(true, flag("""{"$id":{"1.0.0c":{"huawei":true,"oppo":false}}}"""))
        assertEquals(false, flag("""{"$id":{"1.0.0c":{"oppo":true}}}"""))
        // No fallback to "1.0.0" once "1.0.0c" exists.
        assertEquals(false, flag("""{"$id":{"1.0.0c":{},"1.0.0":true}}"""))
        assertEquals(true, flag("""{"$id":{"1.0.0":true}}"""))
        assertEquals(false, flag("""{"$id":{"1.0.0":false}}"""))
        assertEquals(false, flag("""{"$id":{}}"""))
        // A different appId finds nothing and gives false.
        assertEquals(false, flag("""{"${id + 1}":{"1.0.0":true}}"""))
        // A null channel value counts as false.
        assertEquals(false, flag("""{"$id":{"1.0.0c":{"huawei":null}}}"""))
        assertEquals(false, flag(null))
    }
}
