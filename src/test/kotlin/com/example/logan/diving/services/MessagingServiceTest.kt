/*
 * Feeds one notification-type RemoteMessage into a MessagingService built by Robolectric. It then
 * reads the test application's NotificationManager through its shadow and checks that exactly one
 * notification was posted. That notification must carry the message's title, show its body as big
 * text, and open MainActivity from its content intent.
 */
package com.example.logan.diving.services

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.example.logan.diving.MainActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A pushed message is shown as a notification that opens the app. */
@RunWith(RobolectricTestRunner::class)
class MessagingServiceTest {

    @Test
    fun aNotificationMessageIsShownAndOpensTheApp() {
        // create() runs the service's onCreate first, so onMessageReceived meets an initialised
        // service, as it would on a device.
        val service = Robolectric.buildService(MessagingService::class.java).create().get()
        // A notification message as FCM delivers it.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Dive invitation")
            putString("gcm.n.body", "Bob logged a dive with you")
        }))

        val app = RuntimeEnvironment.getApplication()
        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .allNotifications.single()
        assertEquals("Dive invitation", shadowOf(notification).contentTitle.toString())
        // The body is read from bigText rather than contentText, so the notification must use a
        // big-text style for this assertion to pass.
        assertEquals("Bob logged a dive with you", shadowOf(notification).bigText.toString())
        // The class names are compared through a null-safe call: a content intent without a
        // component yields null, and the assertion fails.
        assertEquals(MainActivity::class.java.name,
                shadowOf(notification.contentIntent).savedIntent.component?.className)
    }
}
