/*
 * Thin wrappers over Android's Log for debug and warning messages.
 */
package com.cyvazo.sdk.smartlook.device

import android.util.Log

internal object Logger {

    private const val TAG = "SDK"

    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    /**
     * Uses the tag "SDK" when none is given.
     */
    fun debug(message: String) = debug(TAG, message)

    fun d(tag: String, message: String) = debug(tag, message)

    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }
}
