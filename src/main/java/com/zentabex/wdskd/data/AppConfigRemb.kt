package com.zentabex.wdskd.data

import com.android.base.helper.Pref

/**
 * The setters return this so calls can be chained. Nothing is stored until save() is called.
 */
class AppConfigRemb : Pref.Rememberable {
    // 设备定位 - 纬度
    var lat = 0.0
        private set

    // 设备定位 - 经度
    var lon = 0.0
        private set

    // 设备号
    var deviceId = ""
        private set

    var channel = ""
        private set

    var oldChannel = ""
        private set

    var androidId = ""
        private set

    var blackBox = ""
        private set

    // 设备 mac地址
    var mac = ""
        private set

    // 设备 wifi名称
    var ssid = ""
        private set

    var isTfCheck = false
        private set

    /**
     * The server's flag for this app, version and channel (parsed from the remote config's
     * per-channel block); true while that build is under store review on its channel.
     */
    var configFlag = false
        private set

    /**
     * Only read by toString; the app never sets it.
     */
    private var isLocked = false

    fun setLat(lat: Double): AppConfigRemb {
        this.lat = lat
        return this
    }

    fun setLon(lon: Double): AppConfigRemb {
        this.lon = lon
        return this
    }

    fun setChannel(channel: String): AppConfigRemb {
        this.channel = channel
        return this
    }

    fun setOldChannel(oldChannel: String): AppConfigRemb {
        this.oldChannel = oldChannel
        return this
    }

    fun setTfCheck(tfCheck: Boolean): AppConfigRemb {
        this.isTfCheck = tfCheck
        return this
    }

    fun putConfigFlag(configFlag: Boolean): AppConfigRemb {
        this.configFlag = configFlag
        return this
    }

    /**
     * The hot splash (the ad on return to the foreground) is off while the build is under review.
     */
    fun isSplashDisabled(): Boolean = configFlag

    /**
     * 获取经纬度
     */
    val location: String
        get() = lat.toString() + "," + lon

    override fun rememberKey(): String {
        // The key is the class name, so renaming or moving the class makes data saved earlier
        // unreachable.
        return javaClass.name
    }

    override fun save(): Pref.Rememberable {
        return Pref.remember(this)
    }

    override fun toString(): String {
        return "AppConfigRemb{" +
                "lat=" + lat +
                ", lon=" + lon +
                ", deviceId='" + deviceId + '\'' +
                ", channel='" + channel + '\'' +
                ", oldChannel='" + oldChannel + '\'' +
                ", androidId='" + androidId + '\'' +
                ", blackBox='" + blackBox + '\'' +
                ", mac='" + mac + '\'' +
                ", tfCheck=" + isTfCheck +
                ", configFlag=" + configFlag +
                ", locked=" + isLocked +
                ", ssid=" + ssid +
                '}'
    }

    companion object {
        @JvmStatic
        fun current(): AppConfigRemb {
            // Every call reads from Pref again and returns a fresh object, so changes to one
            // instance are not seen by another until save() is called.
            return load()
        }

        fun load(): AppConfigRemb {
            val config = Pref.recall(AppConfigRemb::class.java)
            // If nothing has been saved, the result is a default instance with empty strings and
            // 0.0 coordinates.
            return config ?: AppConfigRemb()
        }
    }
}
