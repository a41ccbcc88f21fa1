/*
 * Stores per-screen enabled flags for dive creation in App.prefs, keyed by each screen's
 * toString(); unset screens default to enabled.
 */
package com.example.logan.diving.extensions

import com.example.logan.diving.App
import com.example.logan.diving.model.CreateDiveScreen

fun setScreenEnabled(screen: CreateDiveScreen, isEnabled: Boolean) {
    App.prefs.edit().putBoolean(screen.toString(), isEnabled).apply()
}

fun isScreenEnabled(screen: CreateDiveScreen): Boolean {
    return App.prefs.getBoolean(screen.toString(), true)
}
