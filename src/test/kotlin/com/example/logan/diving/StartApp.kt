package com.example.logan.diving

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import logbook.LogbookServer
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * Starts the app as Android would: App from the manifest, the manifest's content providers, then
 * MainActivity by its launcher intent. Saves the screen to target/screenshots/start.png and prints
 * the texts on it. Without -Dlogbook.url the logbook stand-in is started in this process.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    companion object {
        @BeforeClass
        @JvmStatic
        fun pointApiAtThisMachine() {
            // A server given with -Dlogbook.url is kept; otherwise one starts on a free port and
            // runs until the JVM exits.
            if (System.getProperty("logbook.url") == null) {
                val server = LogbookServer.start(0)
                System.setProperty("logbook.url", "http://127.0.0.1:${server.address.port}/")
            }
            // Printed so the run shows which server the screen came from.
            println("logbook server: ${System.getProperty("logbook.url")}")
        }
    }

    private fun printTexts(v: View) {
        // Only what is on the screen: pager pages beside the current one are shown but clipped away.
        if (!v.isShown || !v.getGlobalVisibleRect(Rect())) return
        // Blank texts are skipped to keep the printout to readable lines.
        if (v is TextView && v.text.isNotBlank()) println("text: ${v.text}")
        if (v is ViewGroup) (0 until v.childCount).forEach { printTexts(v.getChildAt(it)) }
    }

    @Test
    fun start() {
        // As Android does at start: every provider the manifest declares, with its manifest info.
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA)
                .providers.sortedByDescending { it.initOrder }.forEach {
                    // Higher initOrder first, each with its manifest info, as in AppStartTest.
                    @Suppress("UNCHECKED_CAST")
                    Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
                }
        val launcherIntent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launcherIntent).setup().get()

        // Lets the answers of the start-up calls (session, sync, statistic) arrive.
        repeat(40) {
            // idle runs only what is due now; the sleep lets network threads deliver answers. 40
            // rounds of 50 ms give them at least 2 seconds.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        val root: View = activity.window.decorView
        // 720×1280 px is 360×640 dp at xhdpi (2×), the size given in @Config.
        val w = 720
        val h = 1280
        // Measured and laid out by hand so the drawing has exactly the bitmap's size.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, w, h)
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/screenshots/start.png")
        // The path is relative to the working directory; mkdirs creates target/screenshots when it
        // is missing.
        out.parentFile!!.mkdirs()
        // PNG is lossless, so the quality of 100 has no effect.
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${out.absolutePath}")
        printTexts(root)
    }
}
