package com.example.logan.diving.ui.profile

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.example.logan.diving.App
import com.example.logan.diving.LogbookStandIn
import com.example.logan.diving.R
import com.example.logan.diving.billing.BillingManager
import com.example.logan.diving.launchMainActivity
import com.example.logan.diving.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Signed in, the profile button opens the account's profile, with its fields, its promote row and sign-out. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val logbook = LogbookStandIn()
    }

    /**
     * The token is set before launch so the activity starts signed in as that account. single()
     * fails if more than one profile fragment is present.
     */
    private fun openProfileAs(key: String): SlidingProfileFragment {
        App.token = key
        val activity = launchMainActivity()
        activity.findViewById<View>(R.id.btnProfile).performClick()
        assertTrue(waitFor { activity.supportFragmentManager.fragments.any { it is SlidingProfileFragment } })
        return activity.supportFragmentManager.fragments.filterIsInstance<SlidingProfileFragment>().single()
    }

    @Test
    fun profileShowsTheAccountAndSendsAnEditedName() {
        val key = logbook.register("Ann")
        val profile = openProfileAs(key)
        val name = profile.requireView().findViewById<EditText>(R.id.name)
        // The name field fills in after the profile loads, hence the wait.
        assertTrue(waitFor { name.text.toString() == "Ann" })
        assertEquals("Diver", profile.requireView().findViewById<EditText>(R.id.surname).text.toString())

        name.setText("Anna")
        assertTrue(waitFor { "\"name\":\"Anna\"" in logbook.call("user/settings", key = key) })
    }

    @Test
    fun promoteOpensTheStoresProductsAndBuyingEndsUnpaid() {
        val profile = openProfileAs(logbook.register("Bob"))
        profile.requireView().findViewById<View>(R.id.promote).performClick()
        // The billing dialog is read from BillingManager's static alert field once it is showing.
        assertTrue(waitFor { BillingManager.alert?.isShowing == true })
        val dialog = BillingManager.alert!!
        // The buttons are expected to show the store's product identifiers, each matched by its
        // button id.
        assertEquals("dn_one_time_0011", dialog.findViewById<TextView>(R.id.btn299)!!.text.toString())
        assertEquals("dn_subscription_0012", dialog.findViewById<TextView>(R.id.btn399subscription)!!.text.toString())

        dialog.findViewById<View>(R.id.btn099)!!.performClick()
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals("The store stand-in sells nothing.", message.text.toString())
    }

    @Test
    fun signOutAsksFirstAndThenSignsOut() {
        val profile = openProfileAs(logbook.register("Cy"))
        profile.requireView().findViewById<View>(R.id.signOut).performClick()
        // The confirmation is the latest dialog, and the account stays signed in while it is only
        // shown.
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(App.isAuthorized)

        // Only the positive button signs out, and it does so asynchronously, hence the wait on
        // App.isAuthorized.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitFor { !App.isAuthorized })
    }
}
