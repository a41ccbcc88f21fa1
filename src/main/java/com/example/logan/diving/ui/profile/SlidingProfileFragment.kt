/*
 * Shows the current user's profile in a sliding panel. It fills the fields from the ViewModel's
 * observed user settings and sends edits of name, surname and certificate to the API. newInstance
 * stores the target fragment and optional reveal settings. onCreateSlidingView saves the window's
 * soft input mode and switches it to pan, and onDestroyView restores that mode, so the two steps
 * must stay paired. Sign-out clears the app session and notifies the target fragment, and a photo
 * change closes the top screen and reloads the avatar.
 */
package com.example.logan.diving.ui.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.example.logan.diving.App
import com.example.logan.diving.MainActivity
import com.example.logan.diving.R
import com.example.logan.diving.arch.ViewModelCurrentProfile
import com.example.logan.diving.extensions.after
import com.example.logan.diving.extensions.hideKeyboard
import com.example.logan.diving.extensions.isRateAppButtonEnabled
import com.example.logan.diving.extensions.loadAsCircle
import com.example.logan.diving.extensions.measureSystem
import com.example.logan.diving.extensions.visible
import com.example.logan.diving.extensions.validateOnActivityResult
import com.example.logan.diving.ui.BaseSlidingFragment
import com.example.logan.diving.ui.settings.EditDiveScreensFragment
import com.example.logan.diving.utils.AnimationUtils
import dive.number.data.api.APIModel
import dive.number.data.model.asMeasureSystem
import com.example.logan.diving.ui.main.FragmentMainCallback
import kotlinx.android.synthetic.main.fragment_profile.*
import kotlinx.android.synthetic.main.fragment_profile.view.*

class SlidingProfileFragment : BaseSlidingFragment(), PhotoIllustrationCallback {

    companion object {
        /**
         * Arguments are created only when setting is non-null, so without it the fragment has no
         * arguments and no circular reveal is registered.
         */
        fun newInstance(target: Fragment,
                        setting: AnimationUtils.AnimationSetting?): SlidingProfileFragment {
            val fragment = SlidingProfileFragment()
            setting?.let {
                val args = Bundle()
                args.putParcelable(AnimationUtils.ARG_REVEAL_SETTINGS, it)
                fragment.arguments = args
            }

            fragment.supportTargetFragment = target
            return fragment
        }
    }

    // Holds the window's soft input mode from before this fragment changed it; it stays 0 until
    // onCreateSlidingView runs.
    private var windowSoftInputMode: Int = 0
    private lateinit var viewModelCurrentProfile: ViewModelCurrentProfile

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModelCurrentProfile = ViewModelProvider(this)[ViewModelCurrentProfile::class.java]
        (activity as MainActivity).navigationHelpAnimation?.delayHandDown()
    }

    override fun onCreateSlidingView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_profile, container, false)
        view.rateApp.visible(isRateAppButtonEnabled(App.prefs, activity))

        // The reveal animation is registered only when newInstance stored reveal settings under
        // this key.
        if (arguments != null && arguments!!.containsKey(AnimationUtils.ARG_REVEAL_SETTINGS)) {
            AnimationUtils.registerCircularRevealAnimation(view, arguments)
        }

        // The current mode is saved before switching to adjust-pan so that onDestroyView can put
        // the same mode back.
        windowSoftInputMode = activity.window.attributes.softInputMode
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModelCurrentProfile.onViewCreated(this, view)
        // Each emission overwrites every field and also updates the app-wide starting dive number.
        viewModelCurrentProfile.userSettings.observe(viewLifecycleOwner, Observer { user ->
            photo.loadAsCircle(user.avatar)
            name.setText(user.name)
            surname.setText(user.surname)
            certificateInput.setText(user.certificate)
            birthday.setText(user.date_of_birth)
            language.setText(R.string.current_language_constant)
            firstDiveNumber.setText(user.starting_dives_number.toString())
            App.startingDiveNumber = user.starting_dives_number

            // The measurement system changes only when the user has a non-null value; otherwise
            // App.measureSystem keeps its previous setting.
            user.measurement_system?.let {
                App.measureSystem = it.asMeasureSystem()
                measureSystem.measureSystem()
            }
            // Each edit sends one profile update, keyed by the field name ("name", "surname" or
            // "certificate") and carrying the new text.
            name.after {
                APIModel.updateProfile("name", it)
            }
            surname.after {
                APIModel.updateProfile("surname", it)
            }
            certificateInput.after {
                APIModel.updateProfile("certificate", it)
            }
        })

        view.signOut.setOnClickListener {
            AlertDialog.Builder(activity)
                .setTitle(R.string.quit_current_profile)
                .setPositiveButton(activity.getString(R.string.yes)) { dialog, which ->
                    dialog.dismiss()
                    // The session is cleared before the callback runs. The safe cast skips the
                    // callback when the target fragment does not implement FragmentMainCallback.
                    App.logout()
                    (supportTargetFragment as? FragmentMainCallback)?.onSignedOut()
                }
                .setNegativeButton(activity.getString(R.string.no)) { dialog, which ->
                    dialog.dismiss()
                }
                .setCancelable(true)
                .show()
        }

        btnSettings.setOnClickListener {
            (activity as MainActivity).slideUpFragment(EditDiveScreensFragment.newInstance())
        }
    }

    // Undoes the setup from onCreate and onCreateSlidingView: it hides the keyboard, restores the
    // saved input mode and discards the hand-down animation delayed in onCreate.
    override fun onDestroyView() {
        super.onDestroyView()
        activity.hideKeyboard()
        activity.window.setSoftInputMode(windowSoftInputMode)
        (activity as MainActivity).navigationHelpAnimation?.discardHandDown()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result handling is passed to the validateOnActivityResult extension on this fragment.
        validateOnActivityResult(requestCode, resultCode, data)
    }

    // The back stack is popped first, and then the new avatar is loaded into the photo view.
    override fun onProfileIllustrationChanged() {
        activity.popBackStack()
        viewModelCurrentProfile.reloadAvatar(photo)
    }

}

const val MEASURING_SYSTEM_REQUEST = 1135
