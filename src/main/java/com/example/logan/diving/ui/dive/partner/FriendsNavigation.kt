/*
 * Places the partner flow's fragments in its child fragment manager's container, and asks the
 * hosting MainActivity to slide the sign-in screen up.
 */
package com.example.logan.diving.ui.dive.partner

import com.example.logan.diving.MainActivity
import com.example.logan.diving.R
import com.example.logan.diving.navigation.BaseNavigation
import com.example.logan.diving.ui.auth.FragmentSignIn

class FriendsNavigation(val view: DivePartnerFlowFragment) : BaseNavigation(view.childFragmentManager) {

    override fun getContainerID() = R.id.fragmentViewContainer

    fun slideSignInFragment(signInView: FragmentSignIn) {
        (view.activity as MainActivity).slideUpFragment(signInView)
    }
}
