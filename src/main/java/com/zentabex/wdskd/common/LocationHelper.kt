package com.zentabex.wdskd.common

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import com.android.base.application.BaseApp

/**
 * The device location for the splash flow. Updates arrive through one system listener, which
 * [stop] removes when the splash is released.
 */
object LocationHelper {

    /**
     * Receives the startup location fix. The return value tells whether the receiver consumed it.
     */
    interface OnLocationListener {
        fun onLocation(latitude: Double, longitude: Double, requiredAuthentication: Boolean): Boolean
    }

    private val systemListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {}
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
        override fun onProviderEnabled(provider: String) {}
        override fun onProviderDisabled(provider: String) {}
    }

    /** Stops location updates; nothing happens when none were requested. */
    @JvmStatic
    fun stop() {
        val manager = BaseApp.instance()
            .getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return
        manager.removeUpdates(systemListener)
    }
}
