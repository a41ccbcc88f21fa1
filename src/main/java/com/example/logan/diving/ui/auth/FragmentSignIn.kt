/*
 * Runs a sliding sign-in screen with three forms (sign-in, registration and password reset),
 * showing one form's container at a time. The login, register and reset labels work as tabs:
 * tapping a label opens its form, and tapping it again while that form is open submits it.
 * Password reset is a three-step flow that reuses one input field, and resetPasswordState tracks
 * which step is current. Companion validators return a string resource or null, and check shows
 * that result on the field. Every successful route, e-mail or social, ends in signInSucceed, which
 * stores the token and runs the callback.
 */
package com.example.logan.diving.ui.auth

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.example.logan.diving.App
import com.example.logan.diving.R
import com.example.logan.diving.extensions.after
import com.example.logan.diving.extensions.collapse
import com.example.logan.diving.extensions.expand
import com.example.logan.diving.extensions.hideKeyboard
import com.example.logan.diving.extensions.hideProgress
import com.example.logan.diving.extensions.invisible
import com.example.logan.diving.extensions.showProgress
import com.example.logan.diving.extensions.toast
import com.example.logan.diving.ui.BaseSlidingFragment
import com.example.logan.diving.utils.bundleOf
import dive.number.data.api.APIModel

class FragmentSignIn : BaseSlidingFragment() {

    /**
     * Holds which form is open, starting on sign-in. The click handlers read it to decide whether
     * a tap submits the form or switches to another one, and only syncUIWithState changes it.
     */
    private var uiState: UIState = UIState.STATE_AUTH

    /**
     * Set in step 2 once the typed code passes resetCodeError, then sent with the new password in
     * step 3.
     */
    var resetPasswordCode: String? = null
    /**
     * Set in step 1 once the server accepts the request, and written into the sign-in e-mail field
     * after a successful reset.
     */
    var resetPasswordEmail: String? = null

    /**
     * Run by signInSucceed after the token is stored. If it was never set, a successful sign-in
     * only stores the token and hides progress.
     */
    private var onAuthorizationSucceed: (() -> Unit)? = null

    fun setOnAuthorizationSucceed(callback: () -> Unit) {
        onAuthorizationSucceed = callback
    }

    override fun onCreateSlidingView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.layout_sign_in, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments fall back to the default title and subtitle, so a fragment built
        // without newInstance still shows text.
        val title = arguments?.getInt(EXTRA_TITLE, R.string.authorization) ?: R.string.authorization
        val subtitle = arguments?.getInt(EXTRA_SUB_TITLE, R.string.accepting_user_agreement)
                ?: R.string.accepting_user_agreement
        view.findViewById<TextView>(R.id.tvHeaderTitle).setText(title)
        view.findViewById<TextView>(R.id.labelSubtitle).setText(subtitle)

        // On the open reset form, each tap runs the current step: DEFAULT sends the e-mail,
        // CODE_SENT reads the code, and the remaining value, NEW_PASS_PROVIDED, applies the new
        // password. From any other form the tap only switches to reset.
        view.findViewById<TextView>(R.id.resetPasswordButton).setOnClickListener {
            if (uiState == UIState.STATE_RESET) {
                when (resetPasswordState) {
                    ResetPasswordState.STATE_DEFAULT -> requestForResetPassword()
                    ResetPasswordState.STATE_CODE_SENT -> readResetCode()
                    else -> applyNewPassword()
                }
            } else syncUIWithState(UIState.STATE_RESET)
        }

        // The first tap from another form only switches forms; only a tap while sign-in is already
        // open validates and sends.
        view.findViewById<TextView>(R.id.login).setOnClickListener {
            if (uiState == UIState.STATE_AUTH) {
                login()
            } else syncUIWithState(UIState.STATE_AUTH)

        }

        view.findViewById<TextView>(R.id.register).setOnClickListener {
            if (uiState == UIState.STATE_REGISTER) {
                register()
            } else syncUIWithState(UIState.STATE_REGISTER)
        }

        // Each edit passes whether the password field is empty to invisible on its eye icon.
        view.findViewById<EditText>(R.id.password).after {
            view.findViewById<ImageView>(R.id.eyePassword).invisible(it.isEmpty())
        }

        // Switches the field's masking and swaps the icon to the one togglePasswordVisibility
        // returns, so the icon always matches the masking.
        view.findViewById<ImageView>(R.id.eyePassword).setOnClickListener {
            val iconResId = view.findViewById<EditText>(R.id.password).togglePasswordVisibility()
            view.findViewById<ImageView>(R.id.eyePassword).setImageResource(iconResId)
        }

        view.findViewById<EditText>(R.id.registerPassword).after {
            view.findViewById<ImageView>(R.id.eyeRegisterPassword).invisible(it.isEmpty())
        }

        view.findViewById<ImageView>(R.id.eyeRegisterPassword).setOnClickListener {
            val iconResId = view.findViewById<EditText>(R.id.registerPassword).togglePasswordVisibility()
            view.findViewById<ImageView>(R.id.eyeRegisterPassword).setImageResource(iconResId)
        }

        // A null socialNetworksViewModel makes this tap do nothing. A successful result goes
        // through the same signInSucceed as e-mail login.
        view.findViewById<LinearLayout>(R.id.facebook).setOnClickListener {
            activity.socialNetworksViewModel?.facebookSignIn(activity) {
                signInSucceed(it)
            }
        }

        view.findViewById<LinearLayout>(R.id.gPlus).setOnClickListener {
            activity.socialNetworksViewModel?.gPlusSignIn(activity) {
                signInSucceed(it)
            }
        }
    }

    /**
     * Moves DEFAULT to CODE_SENT in showResetCodeStep, then CODE_SENT to NEW_PASS_PROVIDED in
     * readResetCode. Every syncUIWithState call returns it to DEFAULT, so reopening reset starts
     * over at the e-mail step.
     */
    var resetPasswordState: ResetPasswordState = ResetPasswordState.STATE_DEFAULT

    /**
     * Added only in the new-password step and removed when leaving it, so typing an e-mail or a
     * code never toggles the reset eye icon.
     */
    val resetPasswordInputTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) = view!!.findViewById<ImageView>(R.id.eyeResetPassword).invisible(s.isNullOrEmpty())

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    }

    // Restores the password recovery form to its initial e-mail step, then shows the section for the given state
    fun syncUIWithState(state: UIState) {
        uiState = state
        resetPasswordState = ResetPasswordState.STATE_DEFAULT
        view!!.findViewById<TextView>(R.id.resetPasswordHelpLabel).setText(R.string.reset_help)
        view!!.findViewById<EditText>(R.id.resetPasswordInput).hint = getString(R.string.users_email)
        view!!.findViewById<EditText>(R.id.resetPasswordInput).text.clear()
        view!!.findViewById<EditText>(R.id.resetPasswordInput).inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        // Removing the listener undoes readResetCode, which adds it. Without this line, an e-mail
        // typed later would show the eye icon.
        view!!.findViewById<EditText>(R.id.resetPasswordInput).removeTextChangedListener(resetPasswordInputTextWatcher)
        view!!.findViewById<ImageView>(R.id.eyeResetPassword).invisible()
        view!!.findViewById<TextView>(R.id.resetPasswordButton).setText(R.string.forgot_your_password)

        // Each branch styles the three labels, collapses the other two containers and expands its
        // own, so only one form is open after any switch.
        when (state) {
            UIState.STATE_AUTH -> {
                // Outside the reset form, the reset button keeps its link look instead of the tab
                // gray.
                view!!.findViewById<TextView>(R.id.resetPasswordButton).reset()
                view!!.findViewById<TextView>(R.id.login).blue()
                view!!.findViewById<TextView>(R.id.register).gray()
                view!!.findViewById<LinearLayout>(R.id.resetPasswordContainer).collapse {}
                view!!.findViewById<LinearLayout>(R.id.registerContainer).collapse {}
                view!!.findViewById<LinearLayout>(R.id.signInContainer).expand()
            }
            UIState.STATE_REGISTER -> {
                view!!.findViewById<TextView>(R.id.resetPasswordButton).reset()
                view!!.findViewById<TextView>(R.id.login).gray()
                view!!.findViewById<TextView>(R.id.register).blue()
                view!!.findViewById<LinearLayout>(R.id.signInContainer).collapse {}
                view!!.findViewById<LinearLayout>(R.id.resetPasswordContainer).collapse {}
                view!!.findViewById<LinearLayout>(R.id.registerContainer).expand()
            }
            UIState.STATE_RESET -> {
                view!!.findViewById<TextView>(R.id.resetPasswordButton).blue()
                view!!.findViewById<TextView>(R.id.login).gray()
                view!!.findViewById<TextView>(R.id.register).gray()
                view!!.findViewById<LinearLayout>(R.id.signInContainer).collapse {}
                view!!.findViewById<LinearLayout>(R.id.registerContainer).collapse {}
                view!!.findViewById<LinearLayout>(R.id.resetPasswordContainer).expand()
                // Overrides the forgot-password text set above, so only the open reset form shows
                // the action label.
                view!!.findViewById<TextView>(R.id.resetPasswordButton).setText(R.string.reset_password)
            }
        }
    }

    private fun login() {
        val email = view!!.findViewById<EditText>(R.id.email)
        val password = view!!.findViewById<EditText>(R.id.password)
        // With || the password is validated only after the e-mail passes. Focus and a new error
        // therefore land on the first bad field only.
        if (!email.check(emailError(email.text.toString().trim())) ||
                !password.check(passwordError(password.text.toString()))) return

        activity.hideKeyboard()
        activity.showProgress()
        // The e-mail is trimmed but the password is sent as typed, so spaces count toward its 6 to
        // 50 length.
        APIModel.signIn(email.text.toString().trim(), password.text.toString()) { signInSucceed(it) }
    }

    private fun register() {
        val name = view!!.findViewById<EditText>(R.id.registerName)
        val surname = view!!.findViewById<EditText>(R.id.registerSurname)
        val email = view!!.findViewById<EditText>(R.id.registerEmail)
        val password = view!!.findViewById<EditText>(R.id.registerPassword)
        // Only the e-mail and password are validated. Name and surname are trimmed and sent even
        // when blank.
        if (!email.check(emailError(email.text.toString().trim())) ||
                !password.check(passwordError(password.text.toString()))) return

        activity.hideKeyboard()
        activity.showProgress()
        APIModel.register(email.text.toString().trim(), password.text.toString(),
                name.text.toString().trim(), surname.text.toString().trim()) { signInSucceed(it) }
    }

    // Step 1 of the reset: the e-mail typed in the reset field is sent, and the server mails a code.
    private fun requestForResetPassword() {
        val input = view!!.findViewById<EditText>(R.id.resetPasswordInput)
        val email = input.text.toString().trim()
        if (!input.check(emailError(email))) return

        activity.hideKeyboard()
        activity.showProgress()
        // The e-mail is stored, and the field switched to the code step, only inside the success
        // callback.
        APIModel.resetPassword(email) {
            activity.hideProgress()
            resetPasswordEmail = email
            showResetCodeStep()
        }
    }

    // Step 2: the mailed code is kept, and the same field then asks for the new password.
    private fun readResetCode() {
        val input = view!!.findViewById<EditText>(R.id.resetPasswordInput)
        val code = input.text.toString().trim()
        // No request is sent here. The code is only checked locally, for example "0042" passes and
        // "12a4" fails, then kept for step 3.
        if (!input.check(resetCodeError(code))) return

        resetPasswordCode = code
        resetPasswordState = ResetPasswordState.STATE_NEW_PASS_PROVIDED
        view!!.findViewById<TextView>(R.id.resetPasswordHelpLabel).setText(R.string.reset_new_password_help)
        input.hint = getString(R.string.reset_new_password_hint)
        input.text.clear()
        input.error = null
        // A password input type plus the watcher added on the next line let the eye icon appear
        // once the user types.
        input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        input.addTextChangedListener(resetPasswordInputTextWatcher)
        view!!.findViewById<ImageView>(R.id.eyeResetPassword).setImageResource(R.drawable.ic_eye_closed)
        // Replaces any earlier listener each time this step opens, and toggles the same shared
        // field.
        view!!.findViewById<ImageView>(R.id.eyeResetPassword).setOnClickListener {
            view!!.findViewById<ImageView>(R.id.eyeResetPassword).setImageResource(input.togglePasswordVisibility())
        }
    }

    // Step 3: the code and the new password are sent; on success the sign-in form opens with the
    // e-mail filled in, and a rejected code sends the user back to the code step.
    private fun applyNewPassword() {
        val input = view!!.findViewById<EditText>(R.id.resetPasswordInput)
        val password = input.text.toString()
        if (!input.check(passwordError(password))) return

        activity.hideKeyboard()
        activity.showProgress()
        // The first lambda handles success and the second a rejected code. Both check view because
        // the reply can arrive after the view is gone.
        APIModel.applyNewPassword(resetPasswordCode, password, {
            activity.hideProgress()
            activity.toast(R.string.reset_password_done)
            if (view != null) {
                syncUIWithState(UIState.STATE_AUTH)
                view!!.findViewById<EditText>(R.id.email).setText(resetPasswordEmail)
            }
        }, {
            // Returns to the code step only if the user is still on the reset form. A user who has
            // already switched forms keeps that form.
            if (view != null && uiState == UIState.STATE_RESET) showResetCodeStep()
        })
    }

    private fun showResetCodeStep() {
        // Stops if the view is gone, since a network callback can call this.
        val input = view?.findViewById<EditText>(R.id.resetPasswordInput) ?: return
        resetPasswordState = ResetPasswordState.STATE_CODE_SENT
        input.removeTextChangedListener(resetPasswordInputTextWatcher)
        view!!.findViewById<ImageView>(R.id.eyeResetPassword).invisible()
        view!!.findViewById<TextView>(R.id.resetPasswordHelpLabel).setText(R.string.reset_code_help)
        input.hint = getString(R.string.reset_code_hint)
        input.text.clear()
        input.error = null
        // A number-only input type matches resetCodeError, which accepts digits only.
        input.inputType = InputType.TYPE_CLASS_NUMBER
    }

    // Shows the error on the field and returns false, or clears it and returns true.
    private fun EditText.check(error: Int?): Boolean {
        // A null error clears any error shown before, and a resource id is resolved to its text.
        this.error = error?.let { getString(it) }
        if (error != null) requestFocus()
        return error == null
    }

    // The plain look of a tab label: the one the form does not show.
    private fun TextView.gray() {
        setTextColor(ContextCompat.getColor(context, R.color.sign_in_tab_inactive))
        setTypeface(null, Typeface.NORMAL)
    }

    // The selected tab label.
    private fun TextView.blue() {
        setTextColor(ContextCompat.getColor(context, R.color.middle_blue_main))
        setTypeface(null, Typeface.BOLD)
    }

    // The reset link's own look when the reset form is not showing.
    private fun TextView.reset() {
        setTextColor(ContextCompat.getColor(context, R.color.sign_in_link))
        setTypeface(null, Typeface.NORMAL)
    }

    /**
     * Shows a hidden password or hides a shown one, keeping the cursor, and returns the eye icon for
     * the new state.
     */
    private fun EditText.togglePasswordVisibility(): Int {
        // A selectionEnd of -1, meaning no selection, puts the cursor at the end of the text.
        // Without restoring it, changing the transformation method can move the cursor.
        val cursor = selectionEnd
        // A field that is not masked, including one with no method at all, becomes masked and gets
        // the closed-eye icon.
        val hidden = transformationMethod is PasswordTransformationMethod
        transformationMethod = if (hidden) HideReturnsTransformationMethod.getInstance()
        else PasswordTransformationMethod.getInstance()
        setSelection(if (cursor < 0) text.length else cursor)
        return if (hidden) R.drawable.ic_eye_open else R.drawable.ic_eye_closed
    }

    /**
     * Each value matches one container: reset, sign-in or register.
     */
    enum class UIState {
        STATE_RESET, STATE_AUTH, STATE_REGISTER
    }

    enum class ResetPasswordState {
        STATE_DEFAULT, STATE_CODE_SENT, STATE_NEW_PASS_PROVIDED
    }

    /**
     * Shared by e-mail login, registration and both social sign-ins, so progress is hidden here
     * rather than in each caller.
     */
    fun signInSucceed(token: String) {
        App.token = token
        activity.hideProgress()
        onAuthorizationSucceed?.invoke()

    }

    companion object {
        /**
         * Argument keys for the title and subtitle resource ids read in onViewCreated.
         */
        private const val EXTRA_TITLE = "FragmentSignIn.title"

        private const val EXTRA_SUB_TITLE = "FragmentSignIn.sub.title"

        /**
         * Limits enforced by emailError and passwordError. Both password bounds are allowed, so 6
         * or 50 characters pass while 5 or 51 fail.
         */
        const val MAX_EMAIL_LENGTH = 100
        const val MIN_PASSWORD_LENGTH = 6
        const val MAX_PASSWORD_LENGTH = 50

        /** The error string for an e-mail field, or null when it can be sent. */
        fun emailError(email: String): Int? = when {
            // The length is checked before the pattern, so a 101-character address reports
            // email_too_long even when it is well formed.
            email.length > MAX_EMAIL_LENGTH -> R.string.email_too_long
            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> R.string.email_invalid
            else -> null
        }

        /** The error string for a password field, or null when it can be sent. */
        fun passwordError(password: String): Int? = when {
            // An empty password fails here as too short, since 0 is less than 6.
            password.length < MIN_PASSWORD_LENGTH -> R.string.password_too_short
            password.length > MAX_PASSWORD_LENGTH -> R.string.password_too_long
            else -> null
        }

        /** The mailed reset code is digits only. */
        fun resetCodeError(code: String): Int? =
                if (code.isEmpty() || !code.all { it.isDigit() }) R.string.reset_password_code_invalid else null

        /**
         * Passes both ids into arguments under the keys above. onViewCreated applies its defaults
         * only when getInt finds no value.
         */
        fun newInstance(title: Int? = null, subtitle: Int? = null) =
                FragmentSignIn().apply {
                    arguments = bundleOf(EXTRA_TITLE to title, EXTRA_SUB_TITLE to subtitle)
                }
    }
}
