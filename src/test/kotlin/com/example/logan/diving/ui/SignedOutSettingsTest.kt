/*
 * Launches MainActivity signed out with the metric system set in App's global fields. It taps the
 * profile button, waits for FragmentSignInRequired and opens the measure-system picker from there.
 * It then taps the imperial option and checks that the picker closed and App.measureSystem
 * changed.
 */
package com.example.logan.diving.ui

import android.view.View
import com.example.logan.diving.App
import com.example.logan.diving.R
import com.example.logan.diving.launchMainActivity
import com.example.logan.diving.waitFor
import dive.number.data.model.MeasureSystem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Signed out, the profile button opens the settings, where the measure system is chosen. */
@RunWith(RobolectricTestRunner::class)
class SignedOutSettingsTest {

    @Test
    fun choosingImperialSetsTheAppsMeasureSystem() {
        // Both App fields are set before launchMainActivity so the activity starts from a known
        // state; METRIC makes the later switch to IMPERIAL observable.
        App.token = null
        App.measureSystem = MeasureSystem.METRIC
        val activity = launchMainActivity()
        val fragments = activity.supportFragmentManager
        activity.findViewById<View>(R.id.btnProfile).performClick()
        // Checking it.view != null waits until the fragment's view exists, not just until the
        // fragment is added, because the next click looks up a button in that view.
        assertTrue(waitFor { fragments.fragments.any { it is FragmentSignInRequired && it.view != null } })

        activity.findViewById<View>(R.id.changeMeasurementSystem).performClick()
        assertTrue(waitFor { fragments.fragments.any { it is FragmentSetMeasureSystem && it.view != null } })
        // The imperial option is looked up inside the picker's own view, which requireView throws
        // for if it were not yet created.
        fragments.fragments.first { it is FragmentSetMeasureSystem }.requireView().findViewById<View>(R.id.imperial).performClick()

        // App.measureSystem is read only after the picker has left the fragment list, so the test
        // also proves that choosing closes it.
        assertTrue(waitFor { fragments.fragments.none { it is FragmentSetMeasureSystem } })
        assertEquals(MeasureSystem.IMPERIAL, App.measureSystem)
    }
}
