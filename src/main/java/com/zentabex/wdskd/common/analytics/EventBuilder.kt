/*
 * Collects analytics properties for one named event in a JSON object and hands it to the Sensors
 * Data SDK. A caller starts with event(name), chains put calls, then calls track() or send().
 * Common user, device, battery and location fields are added only at send time, after the caller's
 * own keys.
 */
package com.zentabex.wdskd.common.analytics

import com.android.base.application.AppInfo
import com.android.base.application.BaseApp
import com.android.base.broadcast.BatteryReceiver
import com.android.base.helper.Pref
import com.android.base.helper.ThreadHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.zentabex.wdskd.application.App
import com.zentabex.wdskd.common.DeviceChecks
import org.json.JSONException
import org.json.JSONObject

class EventBuilder private constructor(
    private val eventName: String
) {

    private val properties = JSONObject()

    private fun addCommonProperties(): EventBuilder {
        try {
            // 基础字段
            properties.put("userId", App.userId())
            properties.put("channel", App.configRemb().oldChannel)
            properties.put("imei", App.configRemb().deviceId)

            // 电池充电状态
            properties.put("is_charging", BatteryReceiver.isCharging)
            properties.put("battery_level", BatteryReceiver.batteryLevel)

            // 是否匿名用户
            properties.put("is_anonymity", if (App.isAnonymous()) 1 else 0)

            // 地区（禁地 / 非禁地 / 未知）
            if (App.configRemb().lon == 0.0 && App.configRemb().lat == 0.0) {
                // Both being exactly 0.0 is the default of a never-set location, so area 2 marks
                // it unknown. For example, lat 0.0 with lon 120.1 still goes to the restricted
                // check.
                properties.put("area", 2)
            } else {
                properties.put("area",
                    if (App.isRestrict()) 1 else 0
                )
            }
            properties.put("lat", App.configRemb().lat)
            properties.put("lon", App.configRemb().lon)
            properties.put("product", AppInfo.getInstance().product())
            properties.put("oaid", Pref.getString("oaid", ""))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return this
    }

    /**
     * 添加 Long 类型参数
     */
    fun putLong(key: String, value: Long): EventBuilder {
        try {
            properties.put(key, value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return this
    }

    /**
     * 添加任意类型参数
     */
    fun putObject(key: String, value: Any?): EventBuilder {
        try {
            // With a null value, JSONObject.put removes the key instead of storing null, so the
            // event simply lacks that field.
            properties.put(key, value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return this
    }

    /**
     * 添加String类型参数
     */
    fun putString(key: String, value: String): EventBuilder {
        try {
            properties.put(key, value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return this
    }

    /**
     * 发送埋点数据（不立即 flush）
     */
    fun track() {
        // Hands send(false) to ThreadHelper.execute without a flush, so the SDK decides when the
        // event is uploaded.
        ThreadHelper.execute(Runnable { this.send(false) })
    }

    /**
     * 发送埋点数据
     */
    fun send(isImmediately: Boolean) {
        // A blocked device sends nothing, and the common properties are not added either.
        if (DeviceChecks.isBlocked()) return

        // Runs after the caller's put calls, so a caller key such as userId or lat is replaced by
        // the common value, since JSONObject.put overwrites.
        addCommonProperties()

        // If the SDK instance is null, the event is dropped silently.
        val sensorsDataAPI = SensorsDataAPI.sharedInstance(BaseApp.instance()) ?: return
        sensorsDataAPI.track(eventName, properties)

        if (isImmediately) sensorsDataAPI.flush()
    }

    companion object {
        fun event(eventName: String): EventBuilder {
            return EventBuilder(eventName)
        }
    }
}
