/*
 * Calls the three companion checks of FragmentSignIn directly, without creating the fragment. Each
 * check returns null for an accepted value, or the string resource id of the error to show. The
 * plain Application in @Config replaces the manifest's application class, so none of the app's
 * startup runs.
 */
package com.example.logan.diving.ui.auth

import android.app.Application
import com.example.logan.diving.R
import com.example.logan.diving.ui.auth.FragmentSignIn.Companion.emailError
import com.example.logan.diving.ui.auth.FragmentSignIn.Companion.passwordError
import com.example.logan.diving.ui.auth.FragmentSignIn.Companion.resetCodeError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The sign-in, register and reset forms send a field only when it passes its check. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInFieldChecksTest {

    @Test
    fun emailMustBeAnAddressOfAtMost100Chars() {
        // A local part, an @ and a dotted domain pass; the next line shows that a domain without a
        // dot fails.
        assertNull(emailError("diver@example.com"))
        assertEquals(R.string.email_invalid, emailError("diver@example"))
        // An empty email gets the same email_invalid result as a malformed one; there is no
        // separate error for empty input.
        assertEquals(R.string.email_invalid, emailError(""))
        // "@example.com" has 12 characters, so 88 plus 12 gives 100 and is accepted, while 89
        // gives 101 and returns email_too_long.
        assertNull(emailError("a".repeat(88) + "@example.com"))
        assertEquals(R.string.email_too_long, emailError("a".repeat(89) + "@example.com"))
    }

    @Test
    fun passwordMustHave6To50Chars() {
        // Both bounds are inclusive: 6 and 50 characters pass, while 5 and 51 fail with their own
        // messages.
        assertEquals(R.string.password_too_short, passwordError("12345"))
        assertNull(passwordError("123456"))
        assertNull(passwordError("x".repeat(50)))
        assertEquals(R.string.password_too_long, passwordError("x".repeat(51)))
    }

    @Test
    fun resetCodeIsDigitsOnly() {
        // A leading zero is accepted, so the code is checked as text of digits and not as a
        // number.
        assertNull(resetCodeError("042917"))
        // An empty code fails with the same message as a code holding a letter.
        assertEquals(R.string.reset_password_code_invalid, resetCodeError(""))
        assertEquals(R.string.reset_password_code_invalid, resetCodeError("04a917"))
    }
}
