package com.example.logan.diving.repositories

import android.content.SharedPreferences

import javax.inject.Inject

class PreferencesRepository @Inject constructor(
    private val preferences: SharedPreferences
) {
    fun setMapType(value: Int) {
        preferences.edit().putInt("mapType", value).apply()
    }

    /**
     * Returns 1 when no map type has been stored yet.
     */
    fun getMapType(): Int = preferences.getInt("mapType", 1)
}
