/*
 * Helpers for a view's screen position and scaling a Rect.
 */
package com.cyvazo.sdk.smartlook.analytics.screen.util

import android.graphics.Point
import android.graphics.Rect
import android.view.View

internal fun View.location(): Point = IntArray(2).let {
    getLocationOnScreen(it)
    Point(it[0], it[1])
}

/**
 * Scales in place, truncating: 0.5 turns (3,5,9,11) into (1,2,4,5).
 */
internal fun Rect.scaleBy(factor: Float) {
    set((left * factor).toInt(), (top * factor).toInt(), (right * factor).toInt(), (bottom * factor).toInt())
}
