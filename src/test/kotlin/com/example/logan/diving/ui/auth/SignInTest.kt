/*
 * Each test slides a fresh FragmentSignIn onto the launched MainActivity, records its success
 * callback in a flag, and drives one sign-in path against the logbook class rule. The register
 * test shows that a field error blocks sending. The Facebook test needs only one tap. The Google
 * test answers the picker activity's result through the Robolectric shadow, first with a cancel
 * and then with OK. Success is checked both through the callback flag and through
 * App.isAuthorized.
 */
package com.example.logan.diving.ui.auth

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.example.logan.diving.App
import com.example.logan.diving.LogbookStandIn
import com.example.logan.diving.R
import com.example.logan.diving.launchMainActivity
import com.example.logan.diving.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Registering, Facebook or Google on the sign-in screen against the logbook stand-in signs the user in. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val logbook = LogbookStandIn()
    }

    /**
     * JUnit 4 builds a new instance for each test method, so the flag starts false in every test.
     */
    private var succeeded = false

    /** The sign-in screen on the started app, noting its success. */
    private fun openSignIn(): FragmentSignIn {
        // The callback is set before the fragment is shown, so no success reported during startup
        // can be missed.
        val signIn = FragmentSignIn.newInstance().apply { setOnAuthorizationSucceed { succeeded = true } }
        launchMainActivity().slideUpFragment(signIn)
        // Waiting for a non-null view makes the later requireView calls in each test safe from
        // throwing.
        assertTrue(waitFor { signIn.view != null })
        return signIn
    }

    @Test
    fun registerFormSignsInOnlyWithValidFields() {
        val signIn = openSignIn()
        val view = signIn.requireView()
        fun field(id: Int) = view.findViewById<EditText>(id)

        // The first tap on Register only opens its form; the second sends it, once the fields pass.
        view.findViewById<TextView>(R.id.register).performClick()
        field(R.id.registerEmail).setText("bob@example.org")
        field(R.id.registerPassword).setText("12345")
        view.findViewById<TextView>(R.id.register).performClick()
        // The password field's error is compared as text with the password_too_short string, and
        // this is the only field checked in this first attempt.
        assertEquals(signIn.getString(R.string.password_too_short), field(R.id.registerPassword).error?.toString())
        // waitFor gets a bounded chance here for succeeded to turn true; the test expects it to
        // stay false, because the five-character password must stop the request.
        assertFalse(waitFor(1000) { succeeded })

        // A name is filled in as well as a six-character password before the second send.
        field(R.id.registerName).setText("Bob")
        field(R.id.registerPassword).setText("123456")
        view.findViewById<TextView>(R.id.register).performClick()
        assertTrue(waitFor { succeeded })
        assertTrue(App.isAuthorized)
    }

    @Test
    fun facebookSignInSignsInWithTheNetworksToken() {
        openSignIn().requireView().findViewById<View>(R.id.facebook).performClick()
        assertTrue(waitFor { succeeded })
        assertTrue(App.isAuthorized)
    }

    @Test
    fun googleSignInOnlyWhenThePickerAnswers() {
        val signIn = openSignIn()
        val activity = shadowOf(signIn.requireActivity())
        signIn.requireView().findViewById<View>(R.id.gPlus).performClick()
        // receiveResult answers the intent the fragment started, with RESULT_CANCELED and no data,
        // just as a dismissed picker would.
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertFalse(waitFor(1000) { succeeded })
        assertFalse(App.isAuthorized)
        // After the cancel, the sign-in screen is still shown, so the second tap below can start
        // the picker again.
        assertTrue(signIn.view != null)

        signIn.requireView().findViewById<View>(R.id.gPlus).performClick()
        // RESULT_OK with an empty Intent is enough here for the sign-in to complete against the
        // logbook rule.
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent())
        assertTrue(waitFor { succeeded })
        assertTrue(App.isAuthorized)
    }
}
