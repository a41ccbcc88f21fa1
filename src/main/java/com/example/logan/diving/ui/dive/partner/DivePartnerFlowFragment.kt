package com.example.logan.diving.ui.dive.partner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.example.logan.diving.BaseActivity
import com.example.logan.diving.R
import com.example.logan.diving.extensions.visible
import com.example.logan.diving.ui.dive.BaseDiveFragment
import com.example.logan.diving.ui.dive.CreateDiveFragmentCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior

import dive.number.data.database.dive.RUser

/**
 * Partner step: shows the friends list, or the sign-in prompt while signed out, in its own
 * container, and stores the friend the user picks.
 */
open class DivePartnerFlowFragment : BaseDiveFragment<DivePartnerViewModel>(DivePartnerViewModel::class.java),
    OnFriendSelectedDelegate, ViewModelFriends.Delegate, BottomSheetDimDelegate {

    /**
     * Set in onCreate, so it is ready before onViewCreated uses it.
     */
    private lateinit var friendsViewModel: ViewModelFriends

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the friends screens it holds belong to this flow only.
        friendsViewModel = ViewModelProvider(this).get(ViewModelFriends::class.java)
    }

    override fun baseOnCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_dive_partner, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both delegates are assigned before create() and setRootScreen() run, so they are already
        // in place when those calls start the friends screens.
        friendsViewModel.delegate = this
        friendsViewModel.sheetDelegate = this
        friendsViewModel.create(this, this)
        // Called again for every new view, so coming back to this step shows the root friends
        // screen afresh.
        friendsViewModel.setRootScreen()
    }

    /**
     * Nothing to refresh here; the friends screens hold this step's UI.
     */
    override fun initUI(viewModel: DivePartnerViewModel, onResume: Boolean) {}

    override fun onUserSelected(user: RUser) {
        // The partner is stored before advancing, so the next step already sees it; outside a
        // create-dive parent nothing advances.
        viewModel.setPartner(user)
        (parentFragment as? CreateDiveFragmentCallback)?.nextFragment()
    }

    /**
     * Closes the sign-in screen and shows the friends list in place of the sign-in prompt.
     */
    override fun onSignInCompleted() {
        (requireActivity() as BaseActivity).popBackStack()
        friendsViewModel.setRootScreen()
    }

    override fun <T : View?> onBottomSheetInitialized(behavior: BottomSheetBehavior<T>) {
        // Posted because the friends screen sets its own sheet callback right after this call, and
        // setting one drops every callback added before it.
        view?.post {
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // slideOffset is 0 when collapsed and 1 when expanded, so halfway up the dim
                    // is at alpha 0.5.
                    view?.findViewById<View>(R.id.dim)?.alpha = slideOffset
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // The pager stays still while the sheet is dragged.
                    (parentFragment as? CreateDiveFragmentCallback)?.setLockedPager(newState == BottomSheetBehavior.STATE_DRAGGING)
                    view?.findViewById<View>(R.id.dim)?.visible(newState != BottomSheetBehavior.STATE_COLLAPSED)
                }
            })
        }
    }
}
