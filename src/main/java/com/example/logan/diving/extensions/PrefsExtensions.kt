/*
 * Decides whether the rate-app button shows by comparing the app's current version name and code
 * with those saved when the user last tapped it. rateAppTapped saves the current pair.
 */
package com.example.logan.diving.extensions

import android.content.Context
import android.content.SharedPreferences

private const val KEY_VERSION = "KEY_VERSION";
private const val KEY_CODE = "KEY_CODE";

fun isRateAppButtonEnabled(prefs: SharedPreferences, context: Context): Boolean {
    val appVersion = context.getAppVersion();
    return if (appVersion != null) {
        // Both stored values must differ for the button to show, so a match on either name or code
        // hides it; an unknown app version always shows it.
        prefs.getString(KEY_VERSION, null) != appVersion.version && prefs.getLong(KEY_CODE, -1) != appVersion.code
    } else {
        true
    }
}

fun SharedPreferences.rateAppTapped(context: Context) {
    val appVersion = context.getAppVersion();
    appVersion?.let {
        edit().putString(KEY_VERSION, it.version).putLong(KEY_CODE, it.code).apply();
    }
}
