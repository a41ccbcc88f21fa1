package com.example.logan.diving.utils

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * Picasso transformation that crops the image to the centred square and rounds it into a circle.
 */
class CircleTransform : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        // For a 400x300 image size is 300, x is 50 and y is 0, taking the centred square.
        val size = Math.min(source.width, source.height)
        val x = (source.width - size) / 2
        val y = (source.height - size) / 2

        val squared = Bitmap.createBitmap(source, x, y, size, size)
        // Picasso requires the source to be recycled when a new bitmap is returned.
        if (squared != source) {
            source.recycle()
        }

        // config can be null; ARGB_8888 keeps the corners outside the circle transparent.
        val config = squared.config ?: Bitmap.Config.ARGB_8888
        val circle = Bitmap.createBitmap(size, size, config)
        val paint = Paint().apply {
            shader = BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            isAntiAlias = true
        }
        val radius = size / 2f
        Canvas(circle).drawCircle(radius, radius, radius, paint)
        squared.recycle()
        return circle
    }

    /**
     * Picasso caches results by this key, so output that changes needs a different key.
     */
    override fun key(): String = "circle"
}
