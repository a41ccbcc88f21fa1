/*
 * Creates bitmaps of a requested size filled entirely with one color.
 */
package com.cyvazo.sdk.smartlook.device

import android.graphics.Bitmap

internal object BitmapCreator {

    /**
     * ARGB_8888 keeps the alpha of color, and eraseColor overwrites every pixel with it.
     */
    fun createFilledBitmap(width: Int, height: Int, color: Int): Bitmap =
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
}
