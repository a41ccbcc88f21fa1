/*
 * Registers an account on the logbook class rule, launches signed in, and walks through the create
 * flow. The flow runs from number entry to the spot step, filled through
 * DiveSpotFragment.updateDiveLocation, and then jumps to the last pager page to tap Save. The test
 * waits until the single stored RDive has its sync flag set, and checks its spot, the starting
 * number and the server's synchronize reply. It then logs out, shows a fresh sign-in screen and
 * submits a wrong password. The test expects a toast, no authorisation, and the screen to stay
 * open.
 */
package com.example.logan.diving.ui.dive

import android.view.View
import android.widget.EditText
import androidx.viewpager2.widget.ViewPager2
import com.example.logan.diving.App
import com.example.logan.diving.LogbookStandIn
import com.example.logan.diving.R
import com.example.logan.diving.ui.EnteringDiveNumberFragment
import com.example.logan.diving.ui.auth.FragmentSignIn
import com.example.logan.diving.launchMainActivity
import com.example.logan.diving.ui.dive.details.DiveConfirmFragment
import com.example.logan.diving.ui.dive.location.DiveSpotFragment
import com.example.logan.diving.waitFor
import dive.number.data.database.dive.RDive
import model.LocationModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * Signed in, a new dive saved from the confirm step goes to the server and then to the local store;
 * a later failed server call leaves the app running.
 */
@RunWith(RobolectricTestRunner::class)
class CreateDiveSaveTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val logbook = LogbookStandIn()
    }

    @Test
    fun savingFromTheConfirmStepStoresTheDiveOnTheServerAndLocally() {
        // register returns the key that is used both as App.token and for the direct logbook.call
        // below, so the app and the check act as the same account.
        val key = logbook.register("Ann")
        App.token = key
        val activity = launchMainActivity()
        activity.findViewById<View>(R.id.btnCreateDive).performClick()
        val fragments = activity.supportFragmentManager
        // A new account first gives the number its dives start from.
        assertTrue(waitFor { fragments.fragments.any { it is EnteringDiveNumberFragment && it.view != null } })
        fragments.fragments.first { it is EnteringDiveNumberFragment }.requireView().apply {
            // Tapping 7 and then OK enters 7, which is read back later as App.startingDiveNumber.
            findViewById<View>(R.id.num_7).performClick()
            findViewById<View>(R.id.num_ok).performClick()
        }
        assertTrue(waitFor { fragments.fragments.any { it is CreateDiveFragment && it.view != null } })
        val create = fragments.fragments.first { it is CreateDiveFragment }

        val pager = create.requireView().findViewById<ViewPager2>(R.id.viewPager)
        // The pager's adapter can arrive after the fragment's view, so the test waits for it
        // before reading itemCount.
        assertTrue(waitFor { pager.adapter != null })
        // The spot step, as a tap on a spot's map marker leaves it.
        assertTrue(waitFor { create.childFragmentManager.fragments.any { it is DiveSpotFragment && it.view != null } })
        (create.childFragmentManager.fragments.first { it is DiveSpotFragment } as DiveSpotFragment)
                .updateDiveLocation(LocationModel(2, "Egypt", "South Sinai", "Dahab", 28.5722, 34.5372, "Blue Hole"))
        // itemCount - 1 is the last page, the confirm step; false jumps there without smooth
        // scrolling, and the steps in between keep their defaults.
        pager.setCurrentItem(pager.adapter!!.itemCount - 1, false)
        assertTrue(waitFor { create.childFragmentManager.fragments.any { it is DiveConfirmFragment && it.view != null } })
        create.childFragmentManager.fragments.first { it is DiveConfirmFragment }
                .requireView().findViewById<View>(R.id.btnSave).performClick()

        // singleOrNull is null when there is no dive or more than one, so this wait requires
        // exactly one stored dive, and that dive must have its sync flag set to true.
        assertTrue(waitFor { App.realm.where(RDive::class.java).findAll().singleOrNull()?.sync == true })
        assertEquals("Blue Hole", App.realm.where(RDive::class.java).findAll().single().diveLocation?.title)
        assertEquals(7, App.startingDiveNumber)
        // The synchronize reply for the same key must contain a "dive_time" field, which shows
        // that the dive reached the logbook.
        assertTrue("\"dive_time\"" in logbook.call("dives/synchronize/0", key = key))

        // Once the screen has closed, a refused sign-in reaches the app, not the closed confirm step.
        assertTrue(waitFor { create.view == null })
        App.logout()
        val signIn = FragmentSignIn.newInstance()
        activity.slideUpFragment(signIn)
        assertTrue(waitFor { signIn.view != null })
        signIn.requireView().findViewById<EditText>(R.id.email).setText("ann@example.org")
        signIn.requireView().findViewById<EditText>(R.id.password).setText("wrong-password")
        // The toast count is taken just before the tap, so only toasts from this sign-in attempt
        // count toward the check.
        val toasts = ShadowToast.shownToastCount()
        signIn.requireView().findViewById<View>(R.id.login).performClick()
        assertTrue(waitFor { ShadowToast.shownToastCount() > toasts })
        assertFalse(App.isAuthorized)
        // After the refusal the sign-in screen is still open, and the user is still signed out.
        assertTrue(signIn.view != null)
    }
}
