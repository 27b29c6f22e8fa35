package com.zentabex.wdskd.popup.contract

/**
 * 动画执行结果回调
 */
interface AnimationCallback {

    /**
     * 动画执行完毕
     */
    fun onFinish()
}
