/*
 * Shows a dive's details as a list on a sliding screen and lets the user edit each field and then
 * save the dive. The view model is built in onCreate and fed the DiveVm from the arguments. The
 * list and the save result are then observed once the view exists. Tapping a row slides up the
 * editor for that field, which reloads the details through a refresh callback when it is done.
 * Saving checks the dive, shows progress and calls updateDive; on success it tells the target
 * fragment, animates the dismissal and pops the back stack.
 */
package com.example.logan.diving.ui.dive.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.example.logan.diving.MainActivity
import com.example.logan.diving.R
import com.example.logan.diving.di.ViewModelFactory
import com.example.logan.diving.extensions.circularDismissAnimation
import com.example.logan.diving.extensions.hide
import com.example.logan.diving.extensions.hideProgress
import com.example.logan.diving.extensions.showProgress
import com.example.logan.diving.extensions.snackbar
import com.example.logan.diving.model.DiveVm
import com.example.logan.diving.model.dive.details.DiveDetailsClickEvent
import com.example.logan.diving.model.dive.details.DiveDetailsClickEvent.*
import com.example.logan.diving.ui.BaseSlidingFragment
import com.example.logan.diving.ui.dive.ballast.EditDiveBallastFragment
import com.example.logan.diving.ui.dive.balloons.EditDiveBalloonsFragment
import com.example.logan.diving.ui.dive.condition.EditDiveConditionFragment
import com.example.logan.diving.ui.dive.depth.EditDiveDepthFragment
import com.example.logan.diving.ui.dive.details.list.DiveDetailsAdapter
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
import com.example.logan.diving.ui.history.FragmentHistoryCallback
import com.example.logan.diving.utils.bundleOf
import dagger.android.support.AndroidSupportInjection
import kotlinx.android.synthetic.main.fragment_dive_confirm.*
import javax.inject.Inject

/**
 * Registers itself as the adapter's callback, so every row tap on the details list lands in
 * onEditClicked.
 */
class EditDiveFragment : BaseSlidingFragment(), DiveDetailsAdapter.Callback {

    /**
     * Filled by AndroidSupportInjection in onCreate, so it must not be read before then.
     */
    @Inject
    lateinit var factory: ViewModelFactory
    @Inject
    lateinit var adapter: DiveDetailsAdapter

    private lateinit var viewModel: EditDiveViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to come first, because the next lines read the injected factory, and
        // reading a lateinit property before it is set throws.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        // The provider is scoped to this fragment, so the view model outlives configuration
        // changes; initViewModel is still called on every onCreate.
        viewModel = ViewModelProvider(this, factory).get(EditDiveViewModel::class.java)
        // A missing or null DIVE argument throws IllegalStateException here; newInstance is what
        // puts the value into the arguments.
        viewModel.initViewModel(arguments?.getParcelable<DiveVm>(DIVE) ?: error("Required value was null."))
    }

    override fun onCreateSlidingView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_dive_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The gray background marks the editing state; saving switches it to blue, which is also
        // the start colour of the dismiss animation.
        rootView.setBackgroundColor(color(R.color.gray_bg))

        // The callback is set before the adapter is attached, so rows never show without a place
        // to send their clicks.
        adapter.callback = this
        recyclerView.adapter = adapter

        // Observers are bound to viewLifecycleOwner, so they are dropped when the view is
        // destroyed and are not stacked again if the view is rebuilt.
        viewModel.diveDetails.observe(viewLifecycleOwner, Observer { adapter.setItems(it) })

        // Runs once the view model reports a successful update; the changed dive goes back only if
        // the target implements FragmentHistoryCallback, and otherwise it is skipped without
        // error.
        viewModel.onEditSucceed.observe(viewLifecycleOwner, Observer {
            (supportTargetFragment as? FragmentHistoryCallback)?.onDiveChanged(it)
            activity.hideProgress()
            animateCloseScreen()
        })

        // An invalid dive saves nothing and only shows the location snackbar. A valid one disables
        // the button, so another updateDive cannot be started while the first is pending.
        btnSave.setOnClickListener {
            if (viewModel.isDiveValid()) {
                btnSave.isEnabled = false
                rootView.setBackgroundColor(color(R.color.blue_bg))
                activity.showProgress()
                viewModel.updateDive()
            } else activity.snackbar(R.string.please_specify_location)
        }
    }

    // Plays the circular dismiss from the save button shortly after saving, then leaves the screen
    private fun animateCloseScreen() {
        // After a 500 ms delay, the circular reveal runs from the save button, going from blue to
        // transparent. When it ends, the root is hidden and the screen is popped, so the pop only
        // happens after the animation has finished.
        btnSave.postDelayed({
            circularDismissAnimation(btnSave, color(R.color.blue_bg), color(android.R.color.transparent)) {
                rootView.hide()
                closeScreen()
            }
        }, 500L)
    }

    /**
     * Returns to the previous screen by popping the activity's back stack.
     */
    internal fun closeScreen() = activity.popBackStack()

    /**
     * Each event value maps to exactly one editor fragment. Every editor gets this fragment as its
     * support target and a refresh callback that reloads the dive details, so the list shows the
     * edit afterwards. The cast to MainActivity throws ClassCastException if the host is a
     * different activity. For example, WEIGHT opens EditDiveBallastFragment.
     */
    override fun onEditClicked(event: DiveDetailsClickEvent) {
        when (event) {
            DATE -> (activity as MainActivity).slideUpFragment(
                EditDiveNumberFragment().apply {
                    setSupportTargetFragment(this@EditDiveFragment)
                    setRefreshCallback { viewModel.reloadDiveDetails() }
                }
            )
            SPOT -> (activity as MainActivity).slideUpFragment(
                EditDiveSpotFragment().apply {
                    setSupportTargetFragment(this@EditDiveFragment)
                    setRefreshCallback { viewModel.reloadDiveDetails() }
                }
            )
            CONDITION -> (activity as MainActivity).slideUpFragment(
                EditDiveConditionFragment().apply {
                    setSupportTargetFragment(this@EditDiveFragment)
                    setRefreshCallback { viewModel.reloadDiveDetails() }
                }
            )
            DEPTH -> (activity as MainActivity).slideUpFragment(
                EditDiveDepthFragment().apply {
                    setSupportTargetFragment(this@EditDiveFragment)
                    setRefreshCallback { viewModel.reloadDiveDetails() }
                }
            )
            TIME -> (activity as MainActivity).slideUpFragment(
                EditDiveTimeFragment().apply {
                    setSupportTargetFragment(this@EditDiveFragment)
                    setRefreshCallback { viewModel.reloadDiveDetails() }
                }
            )
            TEMPERATURE -> (activity as MainActivity).slideUpFragment(
                EditDiveTemperatureFragment().apply {
                    setSupportTargetFragment(this@EditDiveFragment)
                    setRefreshCallback { viewModel.reloadDiveDetails() }
                }
            )
            BALLOON -> (activity as MainActivity).slideUpFragment(
                EditDiveBalloonsFragment().apply {
                    setSupportTargetFragment(this@EditDiveFragment)
                    setRefreshCallback { viewModel.reloadDiveDetails() }
                }
            )
            BALLOON_GAS -> (activity as MainActivity).slideUpFragment(
                EditDiveGasFragment().apply {
                    setSupportTargetFragment(this@EditDiveFragment)
                    setRefreshCallback { viewModel.reloadDiveDetails() }
                }
            )
            BALLOON_PRESSURE -> (activity as MainActivity).slideUpFragment(
                EditDiveGasPressureFragment().apply {
                    setSupportTargetFragment(this@EditDiveFragment)
                    setRefreshCallback { viewModel.reloadDiveDetails() }
                }
            )
            SUIT -> (activity as MainActivity).slideUpFragment(
                EditDiveSuitFragment().apply {
                    setSupportTargetFragment(this@EditDiveFragment)
                    setRefreshCallback { viewModel.reloadDiveDetails() }
                }
            )
            WEIGHT -> (activity as MainActivity).slideUpFragment(
                EditDiveBallastFragment().apply {
                    setSupportTargetFragment(this@EditDiveFragment)
                    setRefreshCallback { viewModel.reloadDiveDetails() }
                }
            )
            VISIBILITY -> (activity as MainActivity).slideUpFragment(
                EditDiveVisibilityFragment().apply {
                    setSupportTargetFragment(this@EditDiveFragment)
                    setRefreshCallback { viewModel.reloadDiveDetails() }
                }
            )
            NOTES -> (activity as MainActivity).slideUpFragment(
                EditDiveNotesFragment().apply {
                    setSupportTargetFragment(this@EditDiveFragment)
                    setRefreshCallback { viewModel.reloadDiveDetails() }
                }
            )
            PARTNER -> (activity as MainActivity).slideUpFragment(
                EditDivePartnerFragment().apply {
                    setSupportTargetFragment(this@EditDiveFragment)
                    setRefreshCallback { viewModel.reloadDiveDetails() }
                }
            )
        }
    }

    companion object {

        /**
         * Key under which newInstance stores the DiveVm parcelable and onCreate reads it back.
         */
        private const val DIVE = "FragmentEditDive.dive.vm"

        /**
         * Builds the fragment with the dive in its arguments and sets the given fragment as its
         * target; that target later receives onDiveChanged only if it implements
         * FragmentHistoryCallback.
         */
        fun newInstance(target: Fragment, diveVm: DiveVm): EditDiveFragment = EditDiveFragment()
            .apply {
                this.arguments = bundleOf(DIVE to diveVm)
                setSupportTargetFragment(target)
            }
    }
}

/**
 * Resolves a colour resource ID to its ARGB int through the fragment's resources, so it needs the
 * fragment to be attached.
 */
@ColorInt
fun Fragment.color(@ColorRes resId: Int): Int = resources.getColor(resId)
