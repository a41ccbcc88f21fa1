package com.example.logan.diving.ui.auth

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.example.logan.diving.App
import com.example.logan.diving.MainActivity
import com.example.logan.diving.R
import com.google.firebase.provider.FirebaseInitProvider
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

/** Registering through the sign-in screen against the logbook stand-in signs the user in. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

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
        fun stopServer() = server.stop(0)
    }

    private fun waitFor(millis: Long = 10_000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(50)
        }
        return false
    }

    @Test
    fun registerFormSignsInOnlyWithValidFields() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.example.logan.diving.firebaseinitprovider")
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        var succeeded = false
        val signIn = FragmentSignIn.newInstance().apply { setOnAuthorizationSucceed { succeeded = true } }
        activity.slideUpFragment(signIn)
        shadowOf(Looper.getMainLooper()).idle()
        val view = signIn.requireView()
        fun field(id: Int) = view.findViewById<EditText>(id)

        // The first tap on Register only opens its form; the second sends it, once the fields pass.
        view.findViewById<TextView>(R.id.register).performClick()
        field(R.id.registerEmail).setText("bob@example.org")
        field(R.id.registerPassword).setText("12345")
        view.findViewById<TextView>(R.id.register).performClick()
        assertEquals(activity.getString(R.string.password_too_short), field(R.id.registerPassword).error?.toString())
        assertFalse(waitFor(1000) { succeeded })

        field(R.id.registerName).setText("Bob")
        field(R.id.registerPassword).setText("123456")
        view.findViewById<TextView>(R.id.register).performClick()
        assertTrue(waitFor { succeeded })
        assertTrue(App.isAuthorized)
    }
}
