package com.zentabex.wdskd.remote.model

import com.alibaba.fastjson.JSONObject
import com.android.base.helper.Pref
import com.google.gson.annotations.SerializedName
import com.zentabex.wdskd.model.BaseVm
import com.zentabex.wdskd.model.BaseVmAndRemember

/**
 * The remote app config (ConfigApi.getConfig). Each fetched copy is remembered, so [get] returns
 * the latest one, also after a restart; before the first fetch it returns the defaults.
 */
class VmConf : BaseVmAndRemember() {
    var id: Int = 0

    /** Official QQ group number. */
    var qq: String = ""

    /** Seconds in the background before the hot splash may show; 0 or less never. */
    var hotTime: Int = 0

    /** Seconds a rewarded video may take to load. */
    var adTimeout: Int = 0

    /** Seconds a rewarded video may take to load when it shows a loading dialog. */
    var adV6Timeout: Int = 0

    var inviteUrl: String? = null
    var companyName: String? = null
    var androidAdIds: AndroidAdIds = AndroidAdIds()

    /** Per app id, version and channel flags; read by InitStrategy.parseConfigFlag. */
    var config: JSONObject? = null

    @SerializedName("helpUrl")
    private var help: String? = null

    fun helpUrl(): String? = help

    override fun remember(): Pref.Rememberable {
        latest = this
        return super.remember()
    }

    /** The ad platforms' app ids. */
    class AndroidAdIds : BaseVm() {
        var ttAppId: String = ""
        var gdtAppId: String = ""
        var ksAppId: String = ""
    }

    companion object {
        @Volatile
        private var latest: VmConf? = null

        /** The latest fetched config, or the defaults when none was ever fetched. */
        @JvmStatic
        fun get(): VmConf {
            latest?.let { return it }
            val stored = Pref.recall(VmConf::class.java) ?: VmConf()
            latest = stored
            return stored
        }
    }
}
