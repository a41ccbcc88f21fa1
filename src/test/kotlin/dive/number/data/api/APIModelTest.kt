/*
 * Points APIModel at a MockWebServer through the logbook.url system property and checks both what
 * each call sends and how its reply is parsed. The server starts in BeforeClass, which runs before
 * any test instance exists, so the property is set before each instance's init block calls
 * APIModel.init. Each case queues one response, calls the API through await, and then takes the
 * recorded request. form splits the URL-encoded body into decoded fields.
 */
package dive.number.data.api

import android.app.Application
import com.example.logan.diving.await
import dive.number.data.api.model.Dives
import dive.number.data.database.dive.RDive
import dive.number.data.database.dive.RLocation
import dive.number.data.model.MeasureSystem
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.URLDecoder
import java.util.Date
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class APIModelTest {

    companion object {
        /**
         * A single server for the class, which serves queued responses in order and hands recorded
         * requests back in the same order.
         */
        private val server = MockWebServer()

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server.start()
            System.setProperty("logbook.url", server.url("/").toString())
        }
    }

    /**
     * limit = 2 keeps any further '=' inside the value, and only values are URL-decoded.
     */
    private fun form(body: String) = body.split("&").associate {
        val (k, v) = it.split("=", limit = 2)
        k to URLDecoder.decode(v, "UTF-8")
    }

    init {
        APIModel.init(object : TokenProvider {
            // Every request is expected to carry this value as its Authorization header.
            override fun retrieveAccessToken() = "Bearer key-1"
        })
    }

    @Test
    fun signInSendsEncodedPasswordAndReturnsAuthKey() {
        server.enqueue(MockResponse().setBody("""{"success":true,"errors":[],"auth_key":"key-1"}"""))
        // await turns the callback into a returned value, and the key comes from the reply's
        // auth_key field.
        val key = await<String> { done -> APIModel.signIn("a@b.c", "abc") { done(it) } }
        assertEquals("key-1", key)
        val request = server.takeRequest()
        assertEquals("/sign-in", request.path)
        // The header is sent even on sign-in.
        assertEquals("Bearer key-1", request.getHeader("Authorization"))
        // The password does not go out as typed, because the field must equal the encoded form
        // shown, and the body also carries device=2.
        assertEquals(mapOf("email" to "a@b.c", "password" to "YWJj\n", "device" to "2"), form(request.body.readUtf8()))
    }

    @Test
    fun failedSignInReachesTheFailureListenersOnly() {
        // The reply has success false and error code 3.
        server.enqueue(MockResponse().setBody("""{"success":false,"errors":[3]}"""))
        var signedIn = false
        val error = await<String?> { done ->
            val listener = object : RetrofitFailureCallback {
                override fun failure(failure: String?) = done(failure)
            }
            APIModel.addRetrofitFailureCallback(listener)
            APIModel.signIn("a@b.c", "wrong") { signedIn = true }
        }
        // The errors array reaches the listener as its JSON text "[3]", and the sign-in callback
        // never runs.
        assertEquals("[3]", error)
        assertFalse(signedIn)
        // Taking the recorded request keeps a later case's takeRequest from reading it.
        server.takeRequest()
    }

    @Test
    fun createDiveSendsTheDiveAndParsesTheStoredOne() {
        server.enqueue(MockResponse().setBody("""{"success":true,"errors":[],"dive":{"id":41,"date":"2020-01-31 14:05:00",
            "spot_id":3,"conditions":"deep","depth":18.5,"dive_time":42,"ballast":4,"temperature_start":25,"temperature_end":22,
            "measurement_system":"metric","suit":"wet","visibility":15,"rating":4,"note":"n","deleted":false}}"""))
        // Depth 0.0, condition 2, suit 2 and partner 0 check how codes and empty values are sent.
        val dive = RDive().apply {
            date = Date(0)
            condition = 2
            deep = 0.0
            diveLength = 42.0
            suit = 2
            partner = 0
            diveLocation = RLocation().apply { locationId = 3; title = "Reef"; latitude = 1.5; longitude = 2.5 }
        }
        val created = await<dive.number.data.api.model.DiveApi> { done ->
            APIModel.createDive(dive, MeasureSystem.METRIC, false) { done(it) }
        }
        // The reply's dive id 41 comes back on the created dive.
        assertEquals(41, created!!.id)
        val request = server.takeRequest()
        assertEquals("/dive", request.path)
        val fields = form(request.body.readUtf8())
        assertEquals("deep", fields["conditions"])
        assertEquals("wet", fields["suit"])
        // A depth of 0.0 is expected to go out as 0.1.
        assertEquals("0.1", fields["depth"])
        // The spot is sent by its locationId and title.
        assertEquals("3", fields["spot_id"])
        assertEquals("Reef", fields["spot_name"])
        // Partner 0 leaves out the partner_id field entirely.
        assertNull(fields["partner_id"])
    }

    @Test
    fun synchronizeDivesReadsThePage() {
        server.enqueue(MockResponse().setBody("""{"success":true,"dives":[],"synchronize_time":1234,"fully":true}"""))
        val page = await<Dives> { done -> APIModel.synchronizeDives(1000) { done(it) } }
        // The sync timestamp goes into the path, while synchronize_time and fully are read from
        // the reply.
        assertEquals("/dives/synchronize/1000", server.takeRequest().path)
        assertEquals(1234L, page!!.synchronize_time)
        assertTrue(page.fully)
    }

    @Test
    fun aLaterInitReachesItsOwnServerWithItsOwnToken() {
        // A second server and a fresh init check that APIModel uses the URL and token from the
        // latest init, not the first one.
        val other = MockWebServer().apply { start() }
        System.setProperty("logbook.url", other.url("/").toString())
        try {
            APIModel.init(object : TokenProvider {
                override fun retrieveAccessToken() = "Bearer key-2"
            })
            other.enqueue(MockResponse().setBody("""{"success":true,"dives":[],"synchronize_time":1,"fully":true}"""))
            await<Dives> { done -> APIModel.synchronizeDives(0) { done(it) } }
            // The timed takeRequest returns null after 5 seconds instead of blocking, so a request
            // sent elsewhere fails the assertion.
            assertEquals("Bearer key-2", other.takeRequest(5, TimeUnit.SECONDS)?.getHeader("Authorization"))
        } finally {
            // Restores the class server's URL, and the next test instance's init then points
            // APIModel back at it.
            System.setProperty("logbook.url", server.url("/").toString())
            other.shutdown()
        }
    }
}
