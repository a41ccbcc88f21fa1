package com.example.logan.diving

import android.os.Looper
import android.view.View
import com.sun.net.httpserver.HttpServer
import com.google.firebase.provider.FirebaseInitProvider
import logbook.LogbookServer
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** The logbook stand-in on this machine for one test class (a class rule), with the app pointed at it. */
class LogbookStandIn : ExternalResource() {
    /**
     * Set in before(), so it is only valid between before() and after().
     */
    private lateinit var server: HttpServer

    override fun before() {
        // Port 0 lets the system pick a free port; the bound port is read back for the app's URL.
        server = LogbookServer.start(0)
        System.setProperty("logbook.url", "http://127.0.0.1:${server.address.port}/")
    }

    override fun after() {
        // A delay of 0 stops at once, without waiting for open exchanges.
        server.stop(0)
        // Cleared so a later class does not point at the stopped server.
        System.clearProperty("logbook.url")
    }

    /** Calls the stand-in directly, as the user of the key when one is given; a form makes it a POST. */
    fun call(path: String, form: String? = null, key: String? = null): String {
        // The base URL ends in "/", so paths are given without a leading slash, as in "register".
        val c = URL(System.getProperty("logbook.url") + path).openConnection() as HttpURLConnection
        key?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        form?.let { body ->
            c.requestMethod = "POST"
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            // Writing the body sends a POST; without a form the call stays a GET.
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        // An error status makes reading inputStream throw, so a failed call fails the test.
        return c.inputStream.bufferedReader().readText()
    }

    /** Registers a diver of the given name and returns the auth key. */
    fun register(name: String): String = Regex("\"auth_key\":\"(\\w+)\"").find(call("register",
            "email=${name.lowercase()}@example.org&password=secret1&name=$name&surname=Diver"))!!.groupValues[1]
}

/** Starts the app as its launcher does, after Firebase's start-up provider. */
fun launchMainActivity(): MainActivity {
    // Created before the activity, as Android creates providers before any activity starts.
    Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.example.logan.diving.firebaseinitprovider")
    val app = RuntimeEnvironment.getApplication()
    return Robolectric.buildActivity(MainActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
}

/**
 * Runs the main looper, where the app's answers land, until the condition holds or the time is up.
 * Its clock goes on with the real one, so the app's delayed steps run too.
 */
fun waitFor(millis: Long = 10_000, condition: () -> Boolean): Boolean {
    // The deadline follows the wall clock, so the limit is real time, not looper time.
    val end = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < end) {
        // Each round moves the looper's clock 50 ms, so delayed posts come due; the sleep gives
        // network threads time to post their answers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (condition()) return true
        Thread.sleep(50)
    }
    return false
}

/** Starts an asynchronous call and waits, as waitFor does, for its answer; null when none came. */
fun <T> await(call: ((T) -> Unit) -> Unit): T? {
    // Unit marks "no answer yet", so an answer of null still ends the wait at once.
    var result: Any? = Unit
    call { result = it }
    waitFor { result !== Unit }
    @Suppress("UNCHECKED_CAST")
    return if (result === Unit) null else result as T
}

/** Measures and lays the view out at exactly this size, as its parent would. */
fun layOut(view: View, width: Int, height: Int) {
    // EXACTLY forces this size whatever size the view would ask for.
    view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    view.layout(0, 0, width, height)
}
