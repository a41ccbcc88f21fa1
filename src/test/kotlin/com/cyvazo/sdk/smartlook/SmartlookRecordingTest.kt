/*
 * Runs the recording SDK under Robolectric against a local analytics server and checks the calls
 * it makes. It also checks that collecting hidden-element rects from a WebView yields none when
 * the page script returns nothing. The first test points the SDK at the server through a system
 * property, records while an activity starts, and stops once a session id exists. The second test
 * runs the collection on its own thread and answers its script callback by hand.
 */
package com.cyvazo.sdk.smartlook

import android.app.Activity
import android.app.Application
import android.graphics.Rect
import android.webkit.WebView
import com.cyvazo.sdk.smartlook.core.ServiceLocator
import com.cyvazo.sdk.smartlook.device.HiddenElementRects
import com.cyvazo.sdk.smartlook.di.api.SessionConfigProvider
import com.example.logan.diving.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import smartlookserver.AnalyticsServer
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmartlookRecordingTest {

    @Test
    fun aRecordingIsCheckedInitialisedAndItsEventsUploaded() {
        val server = AnalyticsServer.start(0, null)
        // The real port is read back from the server, and the property is cleared in finally so
        // later tests don't send to a stopped server.
        System.setProperty(SessionConfigProvider.SERVER_PROPERTY, "http://127.0.0.1:${server.port()}/")
        try {
            Smartlook.setup("TEST_KEY", true, 1)
            Smartlook.startRecording()
            Robolectric.buildActivity(Activity::class.java).setup()
            assertTrue(waitFor { ServiceLocator.sessionHandler().currentSid() != null })
            Smartlook.stopRecording()
            assertTrue(waitFor { server.names().containsAll(listOf("events", "recording")) })

            // Order matters here: the first two calls must be check and then init, before any
            // upload.
            assertEquals(listOf("check", "init"), server.names().take(2))
            val events = server.calls.first { it.name == "events" }
            assertTrue(String(events.body), String(events.body).contains("\"name\":\"Activity\""))
        } finally {
            server.stop()
            System.clearProperty(SessionConfigProvider.SERVER_PROPERTY)
        }
    }

    @Test
    fun aWebViewWhoseScriptGivesNoResultHidesNoRects() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val webView = WebView(activity).apply { settings.javaScriptEnabled = true }
        activity.setContentView(webView)
        val rects = FutureTask { HiddenElementRects.collectHiddenRects(webView) }
        // As a daemon, this thread can't keep the JVM alive if the collection never returns, and
        // the test thread stays free to run the main looper inside waitFor.
        Thread(rects).apply { isDaemon = true }.start()
        assertTrue(waitFor { shadowOf(webView).lastEvaluatedJavascriptCallback != null })

        shadowOf(webView).lastEvaluatedJavascriptCallback.onReceiveValue(null)
        assertEquals(emptyList<Rect>(), rects.get(5, TimeUnit.SECONDS))
    }
}
