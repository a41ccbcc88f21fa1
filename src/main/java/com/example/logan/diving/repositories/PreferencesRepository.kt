package com.example.logan.diving.repositories

import android.content.SharedPreferences

import com.google.android.gms.maps.GoogleMap

import javax.inject.Inject

class PreferencesRepository @Inject constructor(
    private val preferences: SharedPreferences
) {
    fun setMapType(value: Int) {
        preferences.edit().putInt("mapType", value).apply()
    }

    /**
     * Returns the normal map type when no map type has been stored yet.
     */
    fun getMapType(): Int = preferences.getInt("mapType", GoogleMap.MAP_TYPE_NORMAL)
}
