package com.zentabex.wdskd.about_cocos.pager.initialize

/**
 * 让 SplashActivity 实现 SplashView 中的所有方法
 */
interface SplashView {

    /**
     * 跳转到游戏登录界面
     */
    fun goLogin(isFirstLaunch: Boolean)

    /**
     * 跳转到游戏主界面
     */
    fun goMainGame()

    /**
     * 显示提示用户隐私政策的权限弹窗
     */
    fun showPermissionHint()
}
