/*
 * Writes the number's text to the debug log under the tag DiveNumber.
 */
package com.example.logan.diving.extensions

import android.util.Log

fun Number.log() {
    Log.d("DiveNumber", toString())
}
