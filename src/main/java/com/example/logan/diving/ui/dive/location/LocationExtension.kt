/*
 * Turns an Android Location into a map LatLng, keeping only latitude and longitude.
 */
package com.example.logan.diving.ui.dive.location

import android.location.Location

import com.google.android.gms.maps.model.LatLng

fun Location.asTarget(): LatLng {
    return LatLng(latitude, longitude)
}
