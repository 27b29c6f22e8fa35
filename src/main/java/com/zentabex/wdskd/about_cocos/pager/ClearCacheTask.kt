/*
 * Deletes the folder named by DownloadConfig.DIR_NAME under external storage through
 * GlideCacheHelper when the background task executes, and MineActivity.clearCache queues it
 * through ThreadHelper.
 */
package com.zentabex.wdskd.about_cocos.pager

import android.os.Environment
import com.android.base.glide.GlideCacheHelper
import com.android.base.helper.BackgroundTask
import com.android.base.helper.download.DownloadConfig
import java.io.File

/**
 * 清除缓存任务
 */
class ClearCacheTask internal constructor() : BackgroundTask() {
    override fun execute() {
        //清除本地缓存数据
        GlideCacheHelper.getInstance().deleteFolder(Environment.getExternalStorageDirectory().toString() + File.separator + DownloadConfig.DIR_NAME, false)
    }
}
