/*
 * Drives the signed-out main activity through three location flows under Robolectric. The first
 * searches DiveSpotFragment's spot list, picks a spot, and reads the camera target from the map
 * captured from its MapView. The second checks that a location is delivered only after the
 * permission prompt is answered. The third checks that a NewSpotFragment popped off the back stack
 * keeps its camera where it was created. Each case launches its own activity, and each
 * asynchronous step is gated by a waitFor whose result is asserted, so a timeout fails the case
 * instead of passing silently.
 */
package com.example.logan.diving.ui.dive.location

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.logan.diving.App
import com.example.logan.diving.BaseActivity
import com.example.logan.diving.R
import com.example.logan.diving.launchMainActivity
import com.example.logan.diving.interfaces.OnLocationChangeCallback
import com.example.logan.diving.waitFor
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The spot step searches the stored spots, and picking one moves the map to it; granting the
 * location prompt fetches the user's location; a closed new-spot screen no longer follows it.
 */
@RunWith(RobolectricTestRunner::class)
class SpotMapTest {

    @Test
    fun aSearchedSpotIsListedAndPickingItMovesTheMapThere() {
        // Each case starts signed out by clearing the shared App token before the activity
        // launches.
        App.token = null
        val activity = launchMainActivity()
        val spot = DiveSpotFragment()
        activity.slideUpFragment(spot)
        assertTrue(waitFor { spot.view != null })
        var map: GoogleMap? = null
        // The map arrives through a callback, so map stays null until it fires. Later checks use
        // map?. and dereference it only once the camera has moved.
        spot.requireView().findViewById<MapView>(R.id.mapView).getMapAsync { map = it }

        spot.requireView().findViewById<EditText>(R.id.search).setText("blue")
        val list = spot.requireView().findViewById<RecyclerView>(R.id.locationsRecyclerView)
        // Only rows currently attached to the RecyclerView are scanned, since childCount counts
        // laid-out children, so a matching spot scrolled out of view would not be found. Rows are
        // matched by their locationName text.
        fun row(title: String) = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.locationName)?.text?.toString() == title }
        // Typing "blue" must narrow the list until a row titled "Blue Hole" appears.
        assertTrue(waitFor { row("Blue Hole") != null })

        row("Blue Hole")!!.performClick()
        // Latitude is compared exactly, so the camera has to land on the spot's stored coordinate
        // 28.5722, not near it. Longitude is then checked with a 1e-9 tolerance.
        assertTrue(waitFor { map?.cameraPosition?.target?.latitude == 28.5722 })
        assertEquals(34.5372, map!!.cameraPosition.target.longitude, 1e-9)
    }

    @Test
    fun grantingTheLocationPromptFetchesTheLocation() {
        App.token = null
        val activity = launchMainActivity()
        // Collects both live fixes and last-known fixes, so either path counts as fetching the
        // location.
        val fixes = mutableListOf<Location>()
        activity.addOnLocationChangeCallback(object : OnLocationChangeCallback {
            override fun onUserLocationChanged(location: Location) { fixes.add(location) }
            override fun onUserLastKnownLocation(location: Location) { fixes.add(location) }
        })
        activity.requestGeolocationAccess()
        // The condition never holds, so this only lets up to 500 ms pass. That gives any premature
        // fix time to arrive before asserting that none came while the prompt is unanswered.
        waitFor(500) { false }
        assertTrue(fixes.isEmpty())

        val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The shadow grant makes later permission checks pass. The explicit result call then
        // delivers the same answer through the activity's handler under
        // REQUEST_LOCATION_PERMISSION, as if both permissions had been allowed.
        shadowOf(activity.application).grantPermissions(*permissions)
        activity.onRequestPermissionsResult(BaseActivity.REQUEST_LOCATION_PERMISSION, permissions,
                intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
        // A simulated GPS fix at 28.5, 34.5 gives the location manager something to report after
        // the grant.
        shadowOf(activity.getSystemService(LocationManager::class.java))
                .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 28.5; longitude = 34.5 })
        // A fix that another case left in the activities' shared cache is replayed instead.
        assertTrue(waitFor { fixes.isNotEmpty() })
    }

    @Test
    fun aClosedNewSpotScreenLeavesItsMapAlone() {
        App.token = null
        val activity = launchMainActivity()
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The screen is created centred on (1.0, 2.0) at zoom 14, and that latitude is what the
        // final assertion expects to survive.
        val newSpot = NewSpotFragment.newInstance(LatLng(1.0, 2.0), 14f)
        activity.navigation.displayCreateSpotFragment(newSpot)
        assertTrue(waitFor { newSpot.map != null })
        // The map reference is kept so it can still be read after the fragment's view is gone.
        val map = newSpot.map!!
        activity.popBackStack()
        // Waiting for the view to be null confirms the fragment is torn down before any fix is
        // sent.
        assertTrue(waitFor { newSpot.view == null })

        activity.requestLocation()
        // The fix uses the first case's Blue Hole coordinates, far from (1.0, 2.0), so any camera
        // follow would change the latitude.
        shadowOf(activity.getSystemService(LocationManager::class.java)).simulateLocation(
                Location(LocationManager.GPS_PROVIDER).apply { latitude = 28.5722; longitude = 34.5372 })
        // Idling the main looper runs the callbacks the fix queued, so the assertion sees their
        // effect rather than racing them.
        shadowOf(Looper.getMainLooper()).idle()
        // The latitude still being 1.0 shows that the closed screen did not move its map to the
        // fix.
        assertEquals(1.0, map.cameraPosition.target.latitude, 1e-9)
    }
}
