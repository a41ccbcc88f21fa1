/*
 * Formats a temperature with the Fahrenheit or Celsius string resource that the flag selects; the
 * number itself is never converted.
 */
package com.example.logan.diving.utils

import android.content.Context
import com.example.logan.diving.R

fun formatTemperature(context: Context, temp: Double, isImperialMeasureSystem: Boolean): String {
    // toInt truncates toward zero: 23.9 becomes 23 and -2.7 becomes -2.
    return formatTemperature(context, temp.toInt(), isImperialMeasureSystem)
}

fun formatTemperature(context: Context, temp: Int, isImperialMeasureSystem: Boolean): String {
    return if (isImperialMeasureSystem) {
        context.getString(R.string.fahrenheit_format, temp)
    } else {
        context.getString(R.string.celsius_format, temp)
    }
}
