/*
 * A sliding screen asks the user to sign in and also offers rows to change the language, the
 * measurement system and the first dive number. newInstance puts the reveal setting into arguments
 * and keeps the target fragment. onViewCreated makes each row slide up a child fragment through
 * MainActivity. A successful sign-in is passed on to the target. The hand-down help animation is
 * delayed when the view is created and discarded in onDestroyView, so those two calls come in
 * pairs.
 */
package com.example.logan.diving.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.example.logan.diving.App
import com.example.logan.diving.MainActivity
import com.example.logan.diving.R
import com.example.logan.diving.extensions.measureSystem
import com.example.logan.diving.ui.auth.FragmentSignIn
import com.example.logan.diving.ui.main.FragmentMainCallback
import com.example.logan.diving.ui.profile.MEASURING_SYSTEM_REQUEST
import com.example.logan.diving.utils.AnimationUtils
import com.example.logan.diving.utils.LocaleManager
import com.example.logan.diving.utils.SmartLookUtil

class FragmentSignInRequired : BaseSlidingFragment() {

    companion object {
        fun newInstance(target: Fragment, setting: AnimationUtils.AnimationSetting): FragmentSignInRequired {
            val fragment = FragmentSignInRequired()
            val args = Bundle()
            // The reveal setting goes into arguments, where registerCircularRevealAnimation reads
            // it later; the target is kept in a field rather than in arguments.
            args.putParcelable(ARG_REVEAL_SETTINGS, setting)
            fragment.arguments = args
            fragment.supportTargetFragment = target
            return fragment
        }
    }

    override fun onCreateSlidingView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_sign_in_required, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<LinearLayout>(R.id.changeLanguage).setOnClickListener {
            LocaleManager.changeLanguageDialog(activity)
        }
        val language = requireView().findViewById<TextView>(R.id.language)
        // The label comes from a string resource, so it follows whatever locale the resources
        // resolve to.
        language.text = getString(R.string.current_language_constant)

        requireView().findViewById<TextView>(R.id.register).setOnClickListener {
            val fragmentSignIn = FragmentSignIn.newInstance()
            fragmentSignIn.setOnAuthorizationSucceed {
                (supportTargetFragment as? FragmentMainCallback)?.onAuthorizationSucceed()
            }
            (activity as MainActivity).slideUpFragment(fragmentSignIn)
        }

        val measureSystem = requireView().findViewById<TextView>(R.id.measureSystem)
        measureSystem.measureSystem()
        requireView().findViewById<LinearLayout>(R.id.changeMeasurementSystem).setOnClickListener {
            val fragment = FragmentSetMeasureSystem()
            // When the fragment calls this callback, popping the back stack closes it.
            fragment.setCallback { activity.popBackStack() }
            (activity as MainActivity).slideUpFragment(fragment)
        }

        // If the flag is set, the row shows the not-set message; otherwise it shows the stored
        // number as text, so 12 appears as "12".
        if (App.isRequireProvideDivingNumber) {
            requireView().findViewById<TextView>(R.id.firstDiveNumber).setText(R.string.not_set_message)
        } else {
            requireView().findViewById<TextView>(R.id.firstDiveNumber).text = App.startingDiveNumber.toString()
        }

        requireView().findViewById<LinearLayout>(R.id.changeFirstDiveNumber).setOnClickListener {
            // The clicked row view is handed to the new fragment.
            val enterDiveNumberFragment = EnteringDiveNumberFragment.instance(it)
            enterDiveNumberFragment.setOnDiveNumberSetCallback {
                fragmentManager?.popBackStack()
            }
            (activity as MainActivity).slideUpFragment(enterDiveNumberFragment)
        }

        // Uses the reveal setting that newInstance stored in arguments.
        AnimationUtils.registerCircularRevealAnimation(view, arguments)

        (activity as MainActivity).navigationHelpAnimation?.delayHandDown()

        SmartLookUtil.startSmartLookSession(activity)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as MainActivity).apply {
            // Undoes the delayHandDown call made in onViewCreated.
            navigationHelpAnimation?.discardHandDown()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // result of choosing the measuring system
            MEASURING_SYSTEM_REQUEST -> {
                // The label shows the extra's string exactly as given; if data or the extra is
                // missing, the label text becomes null.
                view!!.findViewById<TextView>(R.id.measureSystem)?.text = data?.getStringExtra("MEASURING_SYSTEM_METRIC")
            }
        }
    }
}

/**
 * Key under which newInstance stores the reveal setting.
 */
const val ARG_REVEAL_SETTINGS = "ARG_REVEAL_SETTINGS"
