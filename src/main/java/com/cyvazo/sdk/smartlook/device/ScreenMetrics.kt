package com.cyvazo.sdk.smartlook.device

import android.app.Activity
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Point
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.JELLY_BEAN_MR1
import kotlin.math.hypot

internal object ScreenMetrics {

    private var screenWidth = -1f
    private var screenHeight = -1f

    /**
     * Caches real screen size in pixels.
     *
     * Important note:
     * For devices running on API >= 17 {@link Display#getRealSize(Point)} is used.
     * This method gives the size of whole screen, including all bars at the edges (statusbar etc.).
     *
     * For devices running on API < 17 nothing is cached and the system display metrics are used instead.
     */
    @JvmStatic
    fun cacheScreenSize(activity: Activity) {
        // Every call caches anew, so the stored size follows rotations; -1f marks "not cached".
        if (SDK_INT >= JELLY_BEAN_MR1) {
            Point().let {
                activity.windowManager.defaultDisplay.getRealSize(it)
                screenWidth = it.x.toFloat()
                screenHeight = it.y.toFloat()
            }
        }
    }

    @JvmStatic
    fun getScreenWidth(): Float {
        if (screenWidth != -1f) {
            return screenWidth
        }
        // Falls back to system metrics, which may leave out system bars and differ from the real
        // size.
        return Resources.getSystem().displayMetrics.widthPixels.toFloat()
    }

    @JvmStatic
    fun getScreenHeight(): Float {
        if (screenHeight != -1f) {
            return screenHeight
        }
        return Resources.getSystem().displayMetrics.heightPixels.toFloat()
    }

    @JvmStatic
    fun getScreenDiagonal(): Float {
        // For example, 1080 by 1920 gives a diagonal of about 2202.9 pixels.
        return hypot(getScreenWidth().toDouble(), getScreenHeight().toDouble()).toFloat()
    }

    // xdpi does not have to equal ydpi
    @JvmStatic
    fun getXdpi(): Float {
        return Resources.getSystem().displayMetrics.xdpi
    }

    // ydpi does not have to equal xdpi
    @JvmStatic
    fun getYdpi(): Float {
        return Resources.getSystem().displayMetrics.ydpi
    }

    @JvmStatic
    fun getDensity(): Float {
        return Resources.getSystem().displayMetrics.density
    }

    // 0 for portrait, 1 for landscape, null otherwise
    @JvmStatic
    fun getOrientation(): Int? =
            when (Resources.getSystem().configuration.orientation) {
                // Maps to 0 and 1 here rather than using the Configuration constants directly.
                Configuration.ORIENTATION_PORTRAIT -> 0
                Configuration.ORIENTATION_LANDSCAPE -> 1
                else -> null
            }
}
