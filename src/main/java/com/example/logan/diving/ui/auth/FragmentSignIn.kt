package com.example.logan.diving.ui.auth

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.example.logan.diving.App
import com.example.logan.diving.R
import com.example.logan.diving.extensions.after
import com.example.logan.diving.extensions.collapse
import com.example.logan.diving.extensions.expand
import com.example.logan.diving.extensions.hideProgress
import com.example.logan.diving.extensions.invisible
import com.example.logan.diving.ui.BaseSlidingFragment
import com.example.logan.diving.utils.bundleOf

class FragmentSignIn : BaseSlidingFragment() {

    private var uiState: UIState = UIState.STATE_AUTH

    var resetPasswordCode: String? = null
    var resetPasswordEmail: String? = null

    var onAuthorizationSucceed: (() -> Unit)? = null

    override fun onCreateSlidingView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.layout_sign_in, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the bundle carries no int under the key, getInt returns the fallback; the elvis
        // operator covers a fragment created with no arguments at all.
        val title = arguments?.getInt(EXTRA_TITLE, R.string.authorization) ?: R.string.authorization
        val subtitle = arguments?.getInt(EXTRA_SUB_TITLE, R.string.accepting_user_agreement)
                ?: R.string.accepting_user_agreement
        view.findViewById<TextView>(R.id.tvHeaderTitle).setText(title)
        view.findViewById<TextView>(R.id.labelSubtitle).setText(subtitle)

        view.findViewById<TextView>(R.id.resetPasswordButton).setOnClickListener {
            // One button does double duty: outside the reset state it only switches the form to
            // reset, and inside it advances the reset flow according to resetPasswordState.
            if (uiState == UIState.STATE_RESET) {
                when (resetPasswordState) {
                    ResetPasswordState.STATE_DEFAULT -> requestForResetPassword()
                    ResetPasswordState.STATE_CODE_SENT -> readResetCode()
                    else -> applyNewPassword()
                }
            } else syncUIWithState(UIState.STATE_RESET)
        }

        view.findViewById<TextView>(R.id.login).setOnClickListener {
            // The first tap on an inactive tab only switches the form to it; login runs only when
            // the sign-in form is already showing.
            if (uiState == UIState.STATE_AUTH) {
                login()
            } else syncUIWithState(UIState.STATE_AUTH)

        }

        view.findViewById<TextView>(R.id.register).setOnClickListener {
            if (uiState == UIState.STATE_REGISTER) {
                register()
            } else syncUIWithState(UIState.STATE_REGISTER)
        }

        // The eye toggle is hidden while the password field is empty and shown once it has text.
        view.findViewById<EditText>(R.id.password).after {
            view.findViewById<ImageView>(R.id.eyePassword).invisible(it.isEmpty())
        }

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
     * Every call to syncUIWithState sets this back to STATE_DEFAULT, so switching tabs always
     * restarts the reset flow at the e-mail step.
     */
    var resetPasswordState: ResetPasswordState = ResetPasswordState.STATE_DEFAULT

    /**
     * Reads the fragment's view with !!, so it must stay detached from the input whenever the view
     * is gone; syncUIWithState always removes it.
     */
    val resetPasswordInputTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) = view!!.findViewById<ImageView>(R.id.eyeResetPassword).invisible(s.isNullOrEmpty())

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    }

    // Restores the password recovery form to its initial e-mail step, then shows the section for the given state
    fun syncUIWithState(state: UIState) {
        uiState = state
        // The reset fields are set back to the e-mail step before any branch runs, so leaving and
        // re-entering reset never keeps a half-entered code or password.
        resetPasswordState = ResetPasswordState.STATE_DEFAULT
        view!!.findViewById<TextView>(R.id.resetPasswordHelpLabel).setText(R.string.reset_help)
        view!!.findViewById<EditText>(R.id.resetPasswordInput).hint = getString(R.string.users_email)
        view!!.findViewById<EditText>(R.id.resetPasswordInput).text.clear()
        view!!.findViewById<EditText>(R.id.resetPasswordInput).inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        // Removing a watcher that was never added has no effect, so this is harmless on the first
        // call.
        view!!.findViewById<EditText>(R.id.resetPasswordInput).removeTextChangedListener(resetPasswordInputTextWatcher)
        view!!.findViewById<ImageView>(R.id.eyeResetPassword).invisible()
        view!!.findViewById<TextView>(R.id.resetPasswordButton).setText(R.string.forgot_your_password)

        when (state) {
            UIState.STATE_AUTH -> {
                // Only the reset branch highlights this button and changes its label; the other
                // two branches return it to its plain look.
                view!!.findViewById<TextView>(R.id.resetPasswordButton).reset()
                view!!.findViewById<TextView>(R.id.login).blue()
                view!!.findViewById<TextView>(R.id.register).gray()
                // Other sections collapse before the target expands, so at most one form stays
                // open once the animations end.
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
                view!!.findViewById<TextView>(R.id.resetPasswordButton).setText(R.string.reset_password)
            }
        }
    }

    enum class UIState {
        STATE_RESET, STATE_AUTH, STATE_REGISTER
    }

    enum class ResetPasswordState {
        STATE_DEFAULT, STATE_CODE_SENT, STATE_NEW_PASS_PROVIDED
    }

    fun signInSucceed(token: String) {
        // The token is stored before the callback runs, so whatever onAuthorizationSucceed
        // triggers can already read App.token.
        App.token = token
        activity.hideProgress()
        onAuthorizationSucceed?.invoke()

    }

    companion object {
        private const val EXTRA_TITLE = "FragmentSignIn.title"

        private const val EXTRA_SUB_TITLE = "FragmentSignIn.sub.title"

        /**
         * Null arguments mean the defaults in onViewCreated are used, either authorization or
         * accepting_user_agreement.
         */
        fun newInstance(title: Int? = null, subtitle: Int? = null) =
                FragmentSignIn().apply {
                    arguments = bundleOf(EXTRA_TITLE to title, EXTRA_SUB_TITLE to subtitle)
                }
    }
}
