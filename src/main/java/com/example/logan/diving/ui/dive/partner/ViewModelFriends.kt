/*
 * Builds the partner-picking screens once, when the view model is made, and wires their callbacks:
 * the sign-in prompt opens the sign-in screen, a successful sign-in goes to delegate, and a picked
 * friend goes to friendDelegate. The friends list also receives bottom-sheet setup, a
 * DiveFriendsManager and Facebook sign-in through this class. create must run before setRootScreen
 * or any wired callback, because navigation, friendDelegate and diveFriendsManager are lateinit
 * and are set only there.
 */
package com.example.logan.diving.ui.dive.partner

import android.view.View
import androidx.lifecycle.ViewModel
import com.example.logan.diving.App
import com.example.logan.diving.R
import com.example.logan.diving.extensions.hideProgress
import com.example.logan.diving.extensions.showProgress
import com.example.logan.diving.extensions.snackbar
import com.example.logan.diving.ui.auth.FragmentSignIn
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dive.number.data.database.dive.RUser

class ViewModelFriends : ViewModel() {

    /**
     * Told when a sign-in started from the partner flow succeeds.
     */
    interface Delegate {
        fun onSignInCompleted()
    }

    private lateinit var friendDelegate: OnFriendSelectedDelegate
    /**
     * Both screens are made once per view model, so each setRootScreen call shows the same
     * instances again.
     */
    private val fragmentSignIn = FragmentSignIn.newInstance()
    private val friendsSignInRequired = FragmentFriendsSignInRequired()
    var sheetDelegate: BottomSheetDimDelegate? = null
    private lateinit var navigation: FriendsNavigation
    var delegate: Delegate? = null
    val fragmentFriends = FragmentFriends()
    private lateinit var diveFriendsManager: DiveFriendsManager

    init {
        // Tapping sign-in on the sign-in-required screen slides fragmentSignIn in through
        // navigation.
        friendsSignInRequired.onSignIn = {
            navigation.slideSignInFragment(fragmentSignIn)
        }
        fragmentSignIn.setOnAuthorizationSucceed {
            delegate?.onSignInCompleted()
        }
        fragmentFriends.delegate = object : BottomSheetDimDelegate {
            override fun <T : View?> onBottomSheetInitialized(behavior: BottomSheetBehavior<T>) {
                sheetDelegate?.onBottomSheetInitialized(behavior)
            }
        }
        fragmentFriends.viewModelDelegate = object : ViewModelDelegate {

            override fun onUserSelected(user: RUser) {
                friendDelegate.onUserSelected(user)
            }

            // A getter rather than a stored value, so the manager assigned later in create is read
            // on each access.
            override val diveFriendsManager: DiveFriendsManager get() = this@ViewModelFriends.diveFriendsManager
        }
        fragmentFriends.facebookAuthenticationDelegate = object : FacebookAuthenticationDelegate {
            override fun onRequestFacebookSignIn() {
                // Shows progress, then on success reloads the friends list, and on failure hides
                // progress and shows the auth_failed snackbar.
                val activity = fragmentFriends.activity()
                activity.showProgress()
                activity.socialNetworksViewModel?.authWithFacebook(
                    {
                        fragmentFriends.reloadFriends()
                    },
                    {
                        activity.hideProgress()
                        activity.snackbar(R.string.auth_failed)
                    })
            }
        }

    }

    fun create(view: DivePartnerFlowFragment, friendDelegate: OnFriendSelectedDelegate) {
        this.friendDelegate = friendDelegate
        // The manager is built from the hosting flow fragment's activity.
        diveFriendsManager = DiveFriendsManager(view.activity())
        navigation = FriendsNavigation(view)
    }

    fun setRootScreen() {
        // App.isAuthorized is read on each call, so calling this again after sign-in swaps to the
        // friends list.
        if (!App.isAuthorized) {
            navigation.replace(friendsSignInRequired)
        } else {
            navigation.replace(fragmentFriends)
        }
    }
}
