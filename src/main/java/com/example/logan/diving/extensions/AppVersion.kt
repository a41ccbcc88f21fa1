/*
 * Holds the app's version name and numeric code, as built by getAppVersion.
 */
package com.example.logan.diving.extensions

data class AppVersion(
    val version: String,
    val code: Long
)
