package org.cocos2dx.javascript.bridge

import com.zentabex.wdskd.click.ActivityStack
import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PluginTest {

    @Test
    fun gameScreenReceivesTheSwitchesAndFunctionCalls() {
        // The game screen must be up to receive the evaluated scripts.
        val game = Robolectric.buildActivity(AppActivity::class.java).setup().get()

        Plugin.setBackgroundMusic(false)
        Plugin.setSoundEffect(true)
        Plugin.setBulletScreen(false)
        // The quote in the argument is escaped inside the JS string.
        Plugin.callJsFunction("openWechatShare", "a\"b")

        assertEquals(
            listOf(
                "window.setBackgroundMusic(false)",
                "window.setSoundEffect(true)",
                "window.setBulletScreen(false)",
                "window.openWechatShare(\"a\\\"b\")"
            ),
            Cocos2dxJavascriptJavaBridge.evaluatedScripts().takeLast(4)
        )
        // The game screen is on the app's activity stack, so closing all screens closes it too.
        ActivityStack.finishAllActivities()
        assertTrue(game.isFinishing)
    }
}
