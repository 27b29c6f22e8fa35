/*
 * Describes a downloadable app tied to a task and acts as an ad SDK install listener, reporting
 * pkgName as its package name. When an install is reported, onInstalled claims the task's reward
 * and, on success, logs it and notifies iUiChange if one is set.
 */
package com.zentabex.wdskd.model

import com.android.base.helper.LogUtils
import com.android.base.util.StringUtils
import com.meltezo.adsdkgroup.callback.InstallListener
import com.meltezo.adsdkgroup.callback.UiChangeListener
import com.google.gson.annotations.SerializedName
import com.zentabex.wdskd.remote.api.TaskApi
import com.zentabex.wdskd.net.api.BaseObserver
import com.zentabex.wdskd.remote.model.EmptyModel

class VmDownInfo : BaseVm(), InstallListener {

    @JvmField
    var taskId: String? = null
    @JvmField
    var productName: String? = null
    @JvmField
    var logoPic: String? = null
    @JvmField
    var download: String? = null
    /**
     * Filled from the JSON key productBagName.
     */
    @JvmField
    @SerializedName("productBagName")
    var pkgName: String? = null

    @Transient
    private var iUiChange: UiChangeListener? = null

    override fun packageName(): String? {
        return pkgName
    }


    override fun onInstalled() {
        // A null or empty taskId means there is no task to claim, so no request is sent.
        if (!StringUtils.isNotEmpty(taskId)) return
        try {
            // A non-numeric taskId makes toInt throw; the catch below swallows it and no request
            // is made.
            TaskApi.claimReward(taskId!!.toInt())
                    .subscribe(object : BaseObserver<EmptyModel>(null) {
                        override fun onSuccess(model: EmptyModel) {
                            LogUtils.log("##== 任务完成", packageName())
                            if (iUiChange != null)
                                iUiChange!!.onChange()
                        }
                    })

        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

}
