package com.cyvazo.sdk.smartlook

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.cyvazo.sdk.smartlook.core.ServiceLocator
import com.cyvazo.sdk.smartlook.di.api.SessionConfigProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import smartlookserver.AnalyticsServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmartlookRecordingTest {

    @Test
    fun aRecordingIsCheckedInitialisedAndItsEventsUploaded() {
        val server = AnalyticsServer.start(0, null)
        System.setProperty(SessionConfigProvider.SERVER_PROPERTY, "http://127.0.0.1:${server.port()}/")
        try {
            Smartlook.setup("TEST_KEY", true, 1)
            Smartlook.startRecording()
            Robolectric.buildActivity(Activity::class.java).setup()
            waitFor { ServiceLocator.sessionHandler().currentSid() != null }
            Smartlook.stopRecording()
            waitFor { server.names().containsAll(listOf("events", "recording")) }

            assertEquals(listOf("check", "init"), server.names().take(2))
            val events = server.calls.first { it.name == "events" }
            assertTrue(String(events.body), String(events.body).contains("\"name\":\"Activity\""))
        } finally {
            server.stop()
            System.clearProperty(SessionConfigProvider.SERVER_PROPERTY)
        }
    }

    // Runs the main looper, where the SDK's callbacks land, until done or 10 s have passed.
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
