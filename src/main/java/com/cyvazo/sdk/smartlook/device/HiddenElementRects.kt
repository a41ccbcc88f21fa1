/*
 * Collects screen rectangles for web page elements that must be masked: elements with the hide
 * class, and inputs that are not button or submit types. The calling thread posts work to the
 * WebView's thread. There a script returns the elements' bounding boxes as a JSON string, and the
 * callback parses them, scales them by density and shifts them by the WebView's location. A
 * one-count latch blocks the caller until the callback or the early exit counts down. If the
 * caller is the WebView's own thread, the posted block never runs and the call waits forever.
 */
package com.cyvazo.sdk.smartlook.device

import android.graphics.Rect
import android.os.Build
import android.webkit.ValueCallback
import android.webkit.WebView
import com.cyvazo.sdk.smartlook.analytics.screen.util.location
import com.cyvazo.sdk.smartlook.analytics.screen.util.scaleBy
import java.util.concurrent.CountDownLatch
import org.json.JSONArray
import org.json.JSONObject

internal object HiddenElementRects {

    private val TAG = javaClass.simpleName

    /**
     * Read once on first use, then kept for the object's lifetime.
     */
    private val density by lazy { ScreenMetrics.getDensity() }

    internal fun collectHiddenRects(webView: WebView): List<Rect> {
        // Written on the WebView thread and read after await. The latch's countDown/await ordering
        // makes the write visible to the reading thread.
        var hiddenRects: List<Rect> = emptyList()

        CountDownLatch(1).run {
            webView.post {
                // Evaluating the script needs JavaScript enabled and API 19 or newer
                if (!webView.settings.javaScriptEnabled || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    // Releases the caller, which then returns the empty list.
                    countDown()
                    return@post
                }

                // The location is captured here, before the asynchronous script, and later offsets
                // every rect.
                val webViewLocation = webView.location()

                webView.evaluateJavascript("""(function () {
    return JSON.stringify(
        Array.from(document.querySelectorAll('.smartlook-hide,input:not([type="button"]):not([type="submit"])')).map(function (element) {
            return element.getBoundingClientRect()
        })
    )
})()""",
                    object : ValueCallback<String> {
                        override fun onReceiveValue(stringifyJson: String?) {
                            // evaluateJavascript hands back the stringified array as a JSON string
                            // literal, wrapped in quotes and with its inner quotes escaped.
                            // Stripping escaped quotes first, then bare ones, turns "[{\"x\":8}]"
                            // into [{x:8}], which org.json still reads as unquoted keys.
                            val sanitizedJson = stringifyJson.orEmpty().replace("\\\"", "").replace("\"", "")

                            val boundingClientRects = mutableListOf<BoundingClientRect>()

                            // A result that is not an array (null when the script fails) gives no
                            // rects; a malformed element stops parsing, but rects read before it
                            // are still kept.
                            try {
                                val jsonArray = JSONArray(sanitizedJson)
                                (0 until jsonArray.length())
                                    .map { jsonArray.getJSONObject(it) }
                                    .forEach { boundingClientRects.add(BoundingClientRect(it)) }
                            } catch (e: Exception) {
                                ErrorLogger.log(TAG, e)
                            }

                            // Only left, top, right and bottom carry over into each Rect.
                            val rects = boundingClientRects
                                .map { it.toRect() }
                                .apply {
                                    // The rects are scaled before they are offset, so the WebView
                                    // location is added unscaled.
                                    forEach { rect ->
                                        with(rect) {
                                            scaleBy(density)
                                        }
                                    }
                                    forEach { rect -> rect.offset(webViewLocation.x, webViewLocation.y) }
                                }

                            hiddenRects = rects
                            // Counting down only after the assignment guarantees the waiting
                            // thread sees the new list.
                            countDown()
                        }
                    })
            }

            await()

            return hiddenRects
        }
    }

    /**
     * Mirrors the JSON form of a DOM bounding rect. The JSON constructor throws if any of the
     * eight keys is missing or not numeric, and the caller's catch handles that.
     */
    internal data class BoundingClientRect(
        val x: Double,
        val y: Double,
        val width: Double,
        val height: Double,
        val top: Double,
        val right: Double,
        val bottom: Double,
        val left: Double
    ) {
        constructor(jsonObject: JSONObject) : this(
            jsonObject.getDouble("x"),
            jsonObject.getDouble("y"),
            jsonObject.getDouble("width"),
            jsonObject.getDouble("height"),
            jsonObject.getDouble("top"),
            jsonObject.getDouble("right"),
            jsonObject.getDouble("bottom"),
            jsonObject.getDouble("left")
        )

        /**
         * toInt truncates, so left 10.7, top 20.2, right 50.9, bottom 60.5 become Rect(10, 20, 50,
         * 60).
         */
        fun toRect() = Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
    }
}
