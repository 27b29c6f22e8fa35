package org.cocos2dx.javascript.bridge

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge
import org.json.JSONObject

/**
 * Calls from the native screens into the running game: each becomes a call of the game's global
 * script function of the same name.
 */
object Plugin {

    @JvmStatic
    fun setBackgroundMusic(on: Boolean) {
        Cocos2dxJavascriptJavaBridge.evalString("window.setBackgroundMusic($on)")
    }

    @JvmStatic
    fun setSoundEffect(on: Boolean) {
        Cocos2dxJavascriptJavaBridge.evalString("window.setSoundEffect($on)")
    }

    @JvmStatic
    fun setBulletScreen(on: Boolean) {
        Cocos2dxJavascriptJavaBridge.evalString("window.setBulletScreen($on)")
    }

    /** Calls the game's function [name] with [arg] as its one string argument. */
    @JvmStatic
    fun callJsFunction(name: String, arg: String) {
        Cocos2dxJavascriptJavaBridge.evalString("window.$name(${JSONObject.quote(arg)})")
    }
}
