package com.example.logan.diving

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sun.net.httpserver.HttpServer
import logbook.LogbookServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/**
 * App is created from the manifest; MainActivity is launched by its launcher intent against the
 * logbook stand-in on this machine.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    companion object {
        private lateinit var server: HttpServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = LogbookServer.start(0)
            System.setProperty("logbook.url", "http://127.0.0.1:${server.address.port}/")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop(0)
            System.clearProperty("logbook.url")
        }
    }

    private fun post(path: String, form: String, key: String? = null): String {
        val c = URL(System.getProperty("logbook.url") + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        key?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        c.outputStream.use { it.write(form.toByteArray()) }
        return c.inputStream.bufferedReader().readText()
    }

    private fun launch(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    private fun shownTexts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { shownTexts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun waitFor(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(50)
        }
        return false
    }

    @Test
    fun startShowsOnboardingSignedOutAndDiveTotalsOnceSignedIn() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        // As Android does at start: every provider the manifest declares, with its manifest info.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA)
                .providers.sortedByDescending { it.initOrder }.forEach {
                    @Suppress("UNCHECKED_CAST")
                    Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
                }

        val signedOut = launch()
        val onboarding = signedOut.getString(R.string.unauthorized_message_first)
        assertTrue(waitFor { onboarding in shownTexts(signedOut.window.decorView) })
        assertFalse(signedOut.findViewById<View>(R.id.viewStatisticRoot).isShown)

        val key = Regex("\"auth_key\":\"(\\w+)\"").find(
                post("register", "email=ann@example.org&password=secret1&name=Ann&surname=Diver"))!!.groupValues[1]
        post("dive", "date=2020-05-01+10%3A00%3A00&spot_id=1&depth=18&dive_time=45", key)
        App.token = key

        val signedIn = launch()
        val dives = signedIn.findViewById<TextView>(R.id.dives)
        assertTrue(waitFor { dives.isShown && dives.text.toString() == "1" })
        assertEquals("45", signedIn.findViewById<TextView>(R.id.minutes).text.toString())
        assertEquals("1", signedIn.findViewById<TextView>(R.id.locations).text.toString())
    }
}
