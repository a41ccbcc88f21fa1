/*
 * Shows the details of a dive that is being created as a list, lets the user open an editor sheet
 * for any field, and saves the dive once the user is signed in. The view model provides the list,
 * the loading state and the creation result as LiveData, all observed from onViewCreated. onResume
 * and each editor's refresh callback ask the view model to reload the details. Tapping save
 * disables the button and calls createDive. On success a dismiss animation runs, the parent
 * fragment is told, and a rating or purchase dialog may appear; if a request fails, the global
 * failure callback re-enables the button.
 */
package com.example.logan.diving.ui.dive.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.example.logan.diving.App
import com.example.logan.diving.MainActivity
import com.example.logan.diving.R
import com.example.logan.diving.billing.BillingManager
import com.example.logan.diving.di.ViewModelFactory
import com.example.logan.diving.extensions.alertRateApp
import com.example.logan.diving.extensions.circularDismissAnimation
import com.example.logan.diving.extensions.hide
import com.example.logan.diving.extensions.hideKeyboard
import com.example.logan.diving.extensions.showProgress
import com.example.logan.diving.model.dive.details.DiveDetailsClickEvent
import com.example.logan.diving.model.dive.details.DiveDetailsClickEvent.*
import com.example.logan.diving.ui.BaseFragment
import com.example.logan.diving.ui.auth.FragmentSignIn
import com.example.logan.diving.ui.dive.CreateDiveFragmentCallback
import com.example.logan.diving.ui.dive.ballast.EditDiveBallastFragment
import com.example.logan.diving.ui.dive.balloons.EditDiveBalloonsFragment
import com.example.logan.diving.ui.dive.condition.EditDiveConditionFragment
import com.example.logan.diving.ui.dive.depth.EditDiveDepthFragment
import com.example.logan.diving.ui.dive.details.list.DiveDetailsAdapter
import com.example.logan.diving.ui.dive.edit.color
import com.example.logan.diving.ui.dive.gas.EditDiveGasFragment
import com.example.logan.diving.ui.dive.location.EditDiveSpotFragment
import com.example.logan.diving.ui.dive.notes.EditDiveNotesFragment
import com.example.logan.diving.ui.dive.number.EditDiveNumberFragment
import com.example.logan.diving.ui.dive.partner.EditDivePartnerFragment
import com.example.logan.diving.ui.dive.pressure.EditDiveGasPressureFragment
import com.example.logan.diving.ui.dive.suit.EditDiveSuitFragment
import com.example.logan.diving.ui.dive.temperature.EditDiveTemperatureFragment
import com.example.logan.diving.ui.dive.time.EditDiveTimeFragment
import com.example.logan.diving.ui.dive.visibility.EditDiveVisibilityFragment
import com.google.android.material.button.MaterialButton
import dagger.android.support.AndroidSupportInjection
import dive.number.data.api.APIModel
import dive.number.data.api.RetrofitFailureCallback
import javax.inject.Inject

/**
 * The activity must be a MainActivity and the parent fragment must implement
 * CreateDiveFragmentCallback, because both are cast with a plain as and a mismatch throws
 * ClassCastException.
 */
class DiveConfirmFragment : BaseFragment(), RetrofitFailureCallback, DiveDetailsAdapter.Callback {

    /**
     * Injected by Dagger and read only in onCreate to build the view model.
     */
    @Inject
    lateinit var factory: ViewModelFactory

    /**
     * Keyed to this fragment's ViewModelStore, so the same instance and its LiveData survive a
     * configuration change.
     */
    private lateinit var viewModel: DiveConfirmViewModel

    /**
     * Injected list adapter whose callback is set to this fragment, so edit taps arrive in
     * onEditClicked.
     */
    @Inject
    lateinit var adapter: DiveDetailsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before the view model lookup below, because reading the lateinit
        // factory before it is set throws.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this, factory).get(DiveConfirmViewModel::class.java)
    }

    override fun baseOnCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_dive_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Resets the background to gray; saving switches it to blue, which is also the start color
        // of the dismiss animation.
        requireView().findViewById<RelativeLayout>(R.id.rootView).setBackgroundColor(color(R.color.gray_bg))

        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        adapter.callback = this

        // Registers for global request failures so the save button can be re-enabled when a create
        // call fails; onDestroyView removes it again.
        APIModel.addRetrofitFailureCallback(this)

        // Saving happens only when signed in; otherwise this tap just opens sign-in and creates
        // nothing.
        requireView().findViewById<MaterialButton>(R.id.btnSave).setOnClickListener {
            if (!App.isAuthorized) {
                // On a successful sign-in the back stack is popped, and the button stays enabled
                // for another attempt.
                val signIn = FragmentSignIn.newInstance(R.string.to_save_dives_account_required, R.string.to_save_dives_account_required_subtitle)
                signIn.setOnAuthorizationSucceed {
                    activity.popBackStack()
                }
                (activity as MainActivity).slideUpFragment(signIn)
                return@setOnClickListener
            }

            // Disabled so repeated taps cannot start a second createDive; only failure() turns it
            // back on.
            it.isEnabled = false
            requireView().findViewById<RelativeLayout>(R.id.rootView).setBackgroundColor(color(R.color.blue_bg))

            viewModel.createDive()
        }

        // true shows the progress indicator, while false only hides the keyboard.
        viewModel.isLoading.observe(viewLifecycleOwner, Observer { loading ->
            if (loading) {
                activity.showProgress()
            } else {
                activity.hideKeyboard()
            }
        })

        // Any emission counts as success; the emitted value is ignored.
        viewModel.diveCreatedData.observe(viewLifecycleOwner, Observer {
            diveSavedSuccessfully()
        })

        // Each new list from the view model replaces the adapter's items, including after every
        // reloadDiveDetails call.
        viewModel.diveDetails.observe(viewLifecycleOwner, Observer {
            adapter.setItems(it)
        })
    }

    /**
     * Unregistered before the view is gone, since failure() calls requireView and would throw if
     * called without a view.
     */
    override fun onDestroyView() {
        APIModel.removeRetrofitFailureCallback(this)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the list also refreshes after returning from sign-in or from
        // another screen.
        viewModel.reloadDiveDetails()
    }

    private fun diveSavedSuccessfully() {
        // The cast happens right away, before the delayed block, so a wrong parent type fails at
        // once rather than after the delay.
        val callback = parentFragment as CreateDiveFragmentCallback

        // After 500 ms the save button animates from the blue background to transparent; when it
        // ends, the root view is hidden and the parent is told that a new dive exists.
        requireView().findViewById<MaterialButton>(R.id.btnSave).postDelayed({
            val btnSave = requireView().findViewById<MaterialButton>(R.id.btnSave)

            circularDismissAnimation(btnSave, color(R.color.blue_bg), color(android.R.color.transparent)) {
                requireView().findViewById<RelativeLayout>(R.id.rootView).hide()
                callback.onNewDiveCreated()
            }
        }, 500)

        // Runs immediately, not after the 500 ms delay, so a dialog can appear while the dismiss
        // animation is still pending.
        showPromoteDialogIfNeeded()
    }

    /**
     * Decides from App.autoIncrementDivesCount whether to ask for a rating or offer a purchase. Up
     * to 12 dives, only fixed counts trigger: 5 and 10 ask for a rating, 7 and 12 offer a
     * purchase. Above 12, the last digit decides: 20 or 30 ask for a rating, 22 or 32 offer a
     * purchase, and 15 shows nothing.
     */
    private fun showPromoteDialogIfNeeded() {
        val numDives = App.autoIncrementDivesCount
        // Counts of 12 or less never reach the modulo rule, so 2 does not offer a purchase even
        // though 2 % 10 == 2.
        if (numDives <= 12) {
            when (numDives) {
                5, 10 -> activity.alertRateApp()
            }
            when (numDives) {
                7, 12 -> BillingManager.preparePurchaseDialog(activity)
            }
        } else {
            // Example: 42 % 10 = 2, which offers a purchase; 40 % 10 = 0, which asks for a rating.
            val mod = numDives % 10
            when (mod) {
                0 -> activity.alertRateApp()
            }
            when (mod) {
                2 -> BillingManager.preparePurchaseDialog(activity)
            }
        }
    }

    /**
     * The failure text is ignored; any request failure reported through APIModel re-enables save,
     * including failures from requests this screen did not start.
     */
    override fun failure(failure: String?) {
        requireView().findViewById<MaterialButton>(R.id.btnSave)?.isEnabled = true
    }

    /**
     * Each branch builds the matching editor, sets this fragment as its target, and gives it a
     * refresh callback that reloads this list; the editor then slides up through MainActivity.
     * Events not listed fall into the empty else branch and do nothing.
     */
    override fun onEditClicked(event: DiveDetailsClickEvent) {
        when (event) {
            // The DATE event opens EditDiveNumberFragment.
            DATE -> {
                EditDiveNumberFragment().apply {
                    setSupportTargetFragment(this@DiveConfirmFragment)

                    // Qualified with this@DiveConfirmFragment because, inside apply, a bare
                    // viewModel would be looked up on the editor first.
                    setRefreshCallback {
                        this@DiveConfirmFragment.viewModel.reloadDiveDetails()
                    }
                }.let { fragment -> (activity as MainActivity).slideUpFragment(fragment) }
            }
            SPOT -> {
                EditDiveSpotFragment().apply {
                    setSupportTargetFragment(this@DiveConfirmFragment)

                    setRefreshCallback {
                        this@DiveConfirmFragment.viewModel.reloadDiveDetails()
                    }
                }.let { fragment -> (activity as MainActivity).slideUpFragment(fragment) }
            }
            CONDITION -> {
                EditDiveConditionFragment().apply {
                    setSupportTargetFragment(this@DiveConfirmFragment)

                    setRefreshCallback {
                        this@DiveConfirmFragment.viewModel.reloadDiveDetails()
                    }
                }.let { fragment -> (activity as MainActivity).slideUpFragment(fragment) }
            }
            DEPTH -> {
                EditDiveDepthFragment().apply {
                    setSupportTargetFragment(this@DiveConfirmFragment)

                    setRefreshCallback {
                        this@DiveConfirmFragment.viewModel.reloadDiveDetails()
                    }
                }.let { fragment -> (activity as MainActivity).slideUpFragment(fragment) }
            }
            TIME -> {
                EditDiveTimeFragment().apply {
                    setSupportTargetFragment(this@DiveConfirmFragment)

                    setRefreshCallback {
                        this@DiveConfirmFragment.viewModel.reloadDiveDetails()
                    }
                }.let { fragment -> (activity as MainActivity).slideUpFragment(fragment) }
            }
            TEMPERATURE -> {
                EditDiveTemperatureFragment().apply {
                    setSupportTargetFragment(this@DiveConfirmFragment)

                    setRefreshCallback {
                        this@DiveConfirmFragment.viewModel.reloadDiveDetails()
                    }
                }.let { fragment -> (activity as MainActivity).slideUpFragment(fragment) }
            }
            // BALLOON opens the balloons editor; its gas and pressure have their own editors in
            // the next two branches.
            BALLOON -> {
                EditDiveBalloonsFragment().apply {
                    setSupportTargetFragment(this@DiveConfirmFragment)

                    setRefreshCallback {
                        this@DiveConfirmFragment.viewModel.reloadDiveDetails()
                    }
                }.let { fragment -> (activity as MainActivity).slideUpFragment(fragment) }
            }
            BALLOON_GAS -> {
                EditDiveGasFragment().apply {
                    setSupportTargetFragment(this@DiveConfirmFragment)

                    setRefreshCallback {
                        this@DiveConfirmFragment.viewModel.reloadDiveDetails()
                    }
                }.let { fragment -> (activity as MainActivity).slideUpFragment(fragment) }
            }
            BALLOON_PRESSURE -> {
                EditDiveGasPressureFragment().apply {
                    setSupportTargetFragment(this@DiveConfirmFragment)

                    setRefreshCallback {
                        this@DiveConfirmFragment.viewModel.reloadDiveDetails()
                    }
                }.let { fragment -> (activity as MainActivity).slideUpFragment(fragment) }
            }
            SUIT -> {
                EditDiveSuitFragment().apply {
                    setSupportTargetFragment(this@DiveConfirmFragment)

                    setRefreshCallback {
                        this@DiveConfirmFragment.viewModel.reloadDiveDetails()
                    }
                }.let { fragment -> (activity as MainActivity).slideUpFragment(fragment) }
            }
            // The WEIGHT event opens EditDiveBallastFragment.
            WEIGHT -> {
                EditDiveBallastFragment().apply {
                    setSupportTargetFragment(this@DiveConfirmFragment)

                    setRefreshCallback {
                        this@DiveConfirmFragment.viewModel.reloadDiveDetails()
                    }
                }.let { fragment -> (activity as MainActivity).slideUpFragment(fragment) }
            }
            VISIBILITY -> {
                EditDiveVisibilityFragment().apply {
                    setSupportTargetFragment(this@DiveConfirmFragment)

                    setRefreshCallback {
                        this@DiveConfirmFragment.viewModel.reloadDiveDetails()
                    }
                }.let { fragment -> (activity as MainActivity).slideUpFragment(fragment) }
            }
            NOTES -> {
                EditDiveNotesFragment().apply {
                    setSupportTargetFragment(this@DiveConfirmFragment)

                    setRefreshCallback {
                        this@DiveConfirmFragment.viewModel.reloadDiveDetails()
                    }
                }.let { fragment -> (activity as MainActivity).slideUpFragment(fragment) }
            }
            // PARTNER is the last event handled here; any event added to DiveDetailsClickEvent
            // needs its own branch, or its edit taps are ignored.
            PARTNER -> {
                EditDivePartnerFragment().apply {
                    setSupportTargetFragment(this@DiveConfirmFragment)

                    setRefreshCallback {
                        this@DiveConfirmFragment.viewModel.reloadDiveDetails()
                    }
                }.let { fragment -> (activity as MainActivity).slideUpFragment(fragment) }
            }
            else -> { }
        }
    }
}
