/*
 * Shows the user's friends in one list and a user search in a bottom sheet. onViewCreated wires
 * the views; the friends list loads a second later through viewModelDelegate, and search text goes
 * to APIModel.apiSearchUsers. Search results are shown in searchAdapter and also written to
 * App.realm. A pick from either list comes back through onUserSelected and is forwarded to
 * viewModelDelegate. Invite taps go to shareApp or to facebookAuthenticationDelegate. The host
 * must set the delegates before onViewCreated runs, since the sheet behavior is handed to delegate
 * only there.
 */
package com.example.logan.diving.ui.dive.partner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.core.os.HandlerCompat
import androidx.recyclerview.widget.RecyclerView

import com.example.logan.diving.App
import com.example.logan.diving.R
import com.example.logan.diving.extensions.hideKeyboard
import com.example.logan.diving.extensions.shareApp
import com.example.logan.diving.extensions.visible
import com.example.logan.diving.extensions.afterTextChangedWithDelay
import com.example.logan.diving.ui.BaseFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

import dive.number.data.api.APIModel
import dive.number.data.database.dive.RUser
import dive.number.data.database.handler
import dive.number.data.database.writeUsers

class FragmentFriends: BaseFragment(), OnFriendSelectedDelegate, InviteDelegate {
    /**
     * Null until onViewCreated reads it from the layout; the posted lambdas use ?. so they do
     * nothing if it is null.
     */
    var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null
    /**
     * Every call through these host-set delegates is skipped while they are null.
     */
    var viewModelDelegate: ViewModelDelegate? = null
    var delegate: BottomSheetDimDelegate? = null
    var facebookAuthenticationDelegate: FacebookAuthenticationDelegate? = null

    /**
     * Both lists use the same adapter class: this one holds the friends list, searchAdapter holds
     * the search results.
     */
    private val adapter = RecyclerAdapterFriends()
    val searchAdapter = RecyclerAdapterFriends()

    override fun baseOnCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.friends_main_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        // Any scroll of the friends list hides the soft keyboard.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                requireActivity().hideKeyboard()
            }
        })

        requireView().findViewById<RecyclerView>(R.id.searchRecyclerView).adapter = searchAdapter

        bottomSheetBehavior = BottomSheetBehavior.from(requireView().findViewById<LinearLayout>(R.id.layoutBottomSheet))
        // The delegate gets the behavior before this fragment installs its own callback.
        delegate?.onBottomSheetInitialized(bottomSheetBehavior!!)
        bottomSheetBehavior!!.setBottomSheetCallback(object: BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // On collapse, the keyboard is hidden and 300 ms later focus moves to
                // tempFocusView, so the search field loses focus.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    activity.hideKeyboard()
                    handler.postDelayed({
                        view?.findViewById<View>(R.id.tempFocusView)?.requestFocus()
                    }, 300)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })

        // Focusing the search field expands the sheet 300 ms later.
        requireView().findViewById<EditText>(R.id.search).setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                handler.postDelayed({
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                }, 300)
            }
        }
        requireView().findViewById<EditText>(R.id.search).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                activity.hideKeyboard()
            }
            // Returning false leaves the action unconsumed, so default handling still runs after
            // the keyboard is hidden.
            false
        }

        requireView().findViewById<EditText>(R.id.search).afterTextChangedWithDelay(1000) { text ->
            if (text.isEmpty()) {
                searchAdapter.setSearchResult(emptyList())
                return@afterTextChangedWithDelay
            }

            // If the user is not authorized, nothing happens and the earlier results stay shown.
            if (App.isAuthorized) {
                requireView().findViewById<ProgressBar>(R.id.innerProgress)?.visible(true)

                APIModel.apiSearchUsers(text) {
                    // Uses view?. rather than requireView(), so the callback does not throw if the
                    // view is gone.
                    view?.findViewById<ProgressBar>(R.id.innerProgress)?.visible(false)

                    searchAdapter.setSearchResult(it)
                    App.realm.writeUsers(it)
                }
            }
        }

        // The first tap on a field that has text only clears it; a tap on an empty or blank field
        // collapses the sheet 300 ms later.
        requireView().findViewById<ImageView>(R.id.clearInput).setOnClickListener {
            activity.hideKeyboard()
            requireView().findViewById<View>(R.id.tempFocusView).requestFocus()

            if (requireView().findViewById<EditText>(R.id.search).text.isNullOrBlank()) {
                handler.postDelayed({
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                }, 300)
            } else {
                requireView().findViewById<EditText>(R.id.search).text.clear()
            }
        }

        // Picks and invite taps from the friends list come back to this fragment.
        adapter.inviteDelegate = this
        adapter.delegate = this

        requireView().findViewById<ProgressBar>(R.id.innerProgress)?.visible(true)

        // Initial friends load is deferred by a second; onDestroyView cancels it if the view goes
        // first.
        HandlerCompat.postDelayed(handler, {
            // searchAdapter gets this fragment as its delegate only here, once the delay has run.
            searchAdapter.setSearchResult(emptyList())
            searchAdapter.delegate = this
            reloadFriends()
        }, this, 1000)
    }

    override fun onDestroyView() {
        // Removes only work posted with this fragment as the token, which is the deferred initial
        // load.
        handler.removeCallbacksAndMessages(this)
        super.onDestroyView()
    }

    /**
     * Shows the spinner, then on callback empties the friends list and fills it with dive friends,
     * then Facebook friends. Uses view?. so a call without a view does not throw.
     */
    fun reloadFriends() {
        view?.findViewById<ProgressBar>(R.id.innerProgress)?.visible(true)

        viewModelDelegate?.diveFriendsManager?.getFacebookAndDivesFriends {
            view?.findViewById<ProgressBar>(R.id.innerProgress)?.visible(false)

            adapter.clear()

            adapter.setDivesFriends(it.divesFriends)
            adapter.setFacebookFriends(it.facebookFriends)
        }
    }

    /**
     * Moves focus off the search field, hides the keyboard and forwards the pick. An expanded
     * sheet is collapsed 300 ms later, and the search text is cleared.
     */
    override fun onUserSelected(user: RUser) {
        requireView().findViewById<View>(R.id.tempFocusView).requestFocus()
        activity.hideKeyboard()
        viewModelDelegate?.onUserSelected(user)

        if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
            handler.postDelayed({
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }, 300)
        }

        requireView().findViewById<EditText>(R.id.search).text.clear()
    }

    override fun onRequestInviteFriends() {
        // The plain invite is passed to shareApp; the Facebook invite below goes to the host's
        // sign-in request.
        activity.shareApp()
    }

    override fun onRequestInviteFacebookFriends() {
        facebookAuthenticationDelegate?.onRequestFacebookSignIn()
    }
}
