/*
 * Lets the user pick a dive spot from a map and a bottom-sheet list. ViewModelPickSpot is set up
 * with the map in onMapReady, and its LiveData streams feed RecyclerAdapterLocations. Tapping a
 * marker's info window stores that spot and tells the parent pager to move on. A long press on the
 * map, or the adapter's create action, opens NewSpotFragment, and the created spot comes back
 * through onNewLocation. Every lifecycle call is forwarded to the MapView by hand. The activity's
 * soft input mode is switched to adjust-pan while the view exists and restored in onDestroyView.
 */
package com.example.logan.diving.ui.dive.location

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
import android.widget.EditText
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.logan.diving.App
import com.example.logan.diving.BaseActivity
import com.example.logan.diving.MainActivity
import com.example.logan.diving.R
import com.example.logan.diving.adapters.RecyclerAdapterLocations
import com.example.logan.diving.extensions.afterTextChangedWithDelay
import com.example.logan.diving.extensions.hideKeyboard
import com.example.logan.diving.extensions.snackbar
import com.example.logan.diving.interfaces.OnLocationChangeCallback
import com.example.logan.diving.ui.dive.BaseDiveFragment
import com.example.logan.diving.ui.dive.CreateDiveFragmentCallback
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomsheet.BottomSheetBehavior

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import model.LocationModel

open class DiveSpotFragment : BaseDiveFragment<ViewModelPickSpot>(ViewModelPickSpot::class.java), OnMapReadyCallback, OnLocationChangeCallback,
    GoogleMap.OnInfoWindowClickListener, NewSpotFragmentCallback, RecyclerAdapterLocations.Callback {

    /**
     * Holds the activity's soft input mode from before this fragment changed it, so onDestroyView
     * can put it back.
     */
    private var windowSoftInputMode: Int = 0
    /**
     * Set in onViewCreated; onLocationSelected and the search focus listener need it to be set
     * first.
     */
    private lateinit var sheetBehavior: BottomSheetBehavior<View>

    @Inject lateinit var adapter: RecyclerAdapterLocations

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that the adapter exists before any view code
        // uses it.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun baseOnCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_dive_spot, container, false)
        // Read before the mode is overwritten on the next line; reversing the two lines would save
        // adjust-pan itself.
        windowSoftInputMode = activity.window.attributes.softInputMode
        activity.window.setSoftInputMode(SOFT_INPUT_ADJUST_PAN)
        return view
    }

    override fun initUI(viewModel: ViewModelPickSpot, onResume: Boolean) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreate must reach the MapView before getMapAsync; onStart and onResume are forwarded
        // later by the lifecycle overrides below.
        requireView().findViewById<MapView>(R.id.mapView).apply {
            onCreate(savedInstanceState)
            getMapAsync(this@DiveSpotFragment)
        }
        requireView().findViewById<ImageView>(R.id.changeMapType).setOnClickListener { viewModel.toggleMapType() }
        sheetBehavior = BottomSheetBehavior.from(requireView().findViewById(R.id.layoutBottomSheet))
        // The sheet cannot be hidden, so the list is always reachable, at least in collapsed
        // state.
        sheetBehavior.isHideable = false
        sheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            // Dragging hides the keyboard, and collapsing clears the search focus, so a later tap
            // on the field fires the focus listener and expands the sheet again.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING)
                    activity.hideKeyboard()
                if (newState == BottomSheetBehavior.STATE_COLLAPSED)
                    requireView().findViewById<EditText>(R.id.search).clearFocus()
            }
        })
        adapter.setCallback(this)
        // Clearing the query also resets the list to the clusters now visible on the map.
        requireView().findViewById<ImageView>(R.id.clearInput).setOnClickListener {
            requireView().findViewById<EditText>(R.id.search).text.clear()
            adapter.setDisplayedClusters(viewModel.visibleClustersData.value)
        }
        // The typed text goes to the view model's spot search; the extension is given a delay of
        // 1000L.
        requireView().findViewById<EditText>(R.id.search)
            .afterTextChangedWithDelay(1000L) { search ->
                viewModel.searchSpots(search)
            }
        requireView().findViewById<EditText>(R.id.search)
            .setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus)
                    sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        synchronized(adapter) {
            requireView().findViewById<RecyclerView>(R.id.locationsRecyclerView).apply {
                layoutManager = LinearLayoutManager(this@DiveSpotFragment.context)
                adapter = this@DiveSpotFragment.adapter
            }
        }
        // All four streams are observed with the view's lifecycle, so adapter updates stop once
        // the view is destroyed.
        viewModel.visibleClustersData.observe(viewLifecycleOwner, Observer {
            adapter.setDisplayedClusters(it)
        })
        viewModel.latestLocationData.observe(viewLifecycleOwner, Observer {
            adapter.setLatestLocation(it)
        })
        viewModel.searchSpotsData.observe(viewLifecycleOwner, Observer {
            adapter.displaySearchSpotLocations(it)
        })
        viewModel.closestLocationData.observe(viewLifecycleOwner, Observer {
            adapter.setClosestLocation(it)
        })
    }

    override fun onStart() {
        requireView().findViewById<MapView>(R.id.mapView).onStart()
        super.onStart()
    }

    /**
     * While this page is showing, the parent pager is locked, but only when the parent implements
     * CreateDiveFragmentCallback; otherwise the safe cast makes it a no-op.
     */
    override fun onResume() {
        (parentFragment as? CreateDiveFragmentCallback)?.setLockedPager(true)
        requireView().findViewById<MapView>(R.id.mapView).onResume()
        super.onResume()
    }

    override fun onStop() {
        requireView().findViewById<MapView>(R.id.mapView).onStop()
        super.onStop()
    }

    override fun onPause() {
        requireView().findViewById<MapView>(R.id.mapView).onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        // Ends the MapView lifecycle that began with onCreate in onViewCreated.
        requireView().findViewById<MapView>(R.id.mapView).onDestroy()
        // onMapReady registers again for the next view.
        activity.removeOnLocationChangeCallback(this)
        // Restores the mode saved in baseOnCreateView.
        activity.window.setSoftInputMode(windowSoftInputMode)
        super.onDestroyView()
    }

    override fun onLowMemory() {
        requireView().findViewById<MapView>(R.id.mapView).onLowMemory()
        super.onLowMemory()
    }

    /**
     * Each new map re-initialises the view model and re-registers the location callback and all
     * map listeners.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        // A map that comes after its view has gone (e.g. pages restored after a rotation) is left
        // alone, as the view-bound observer below needs the view.
        if (view == null) return
        viewModel.initWith(activity, googleMap)
        //Asking for location permission
        googleMap.safeEnableMyLocation(activity)
        // Returning true consumes the tap, so the map does not move the camera itself; the
        // activity is asked for geolocation access instead.
        googleMap.setOnMyLocationButtonClickListener {
            activity.requestGeolocationAccess()
            true
        }
        activity.addOnLocationChangeCallback(this)
        // Observed with the view as owner; the button icon shows the type that a tap will switch
        // to.
        viewModel.mapTypeData.observe(viewLifecycleOwner, Observer<Int> {
            // The icon shows the other type: on satellite it shows map_default, and on any other
            // type it shows map_satellite.
            requireView().findViewById<ImageView>(R.id.changeMapType).setImageResource(when (it) {
                GoogleMap.MAP_TYPE_SATELLITE -> R.drawable.map_default
                else -> R.drawable.map_satellite
            })
            googleMap.mapType = it
        })
        googleMap.setOnMapLongClickListener {
            // A long press creates a spot at the pressed point with the current zoom, but only
            // when the network is available; otherwise a snackbar explains why not.
            if (App.isNetworkAvailable) {
                this@DiveSpotFragment.onCreateSpot(it, googleMap.cameraPosition.zoom)
            } else
                activity.snackbar(R.string.to_create_location_internet_needed)
        }
        googleMap.setOnInfoWindowClickListener(this)
    }

    /**
     * Center and zoom are null when the create action comes from the list. The activity is cast to
     * MainActivity, which throws if the host is any other activity.
     */
    private fun onCreateSpot(center: LatLng?, zoom: Float?) {
        val fragment = NewSpotFragment.newInstance(center, zoom)
        // This fragment implements NewSpotFragmentCallback, so being the target lets the new spot
        // come back through onNewLocation.
        fragment.setSupportTargetFragment(this)
        (activity as MainActivity).navigation.displayCreateSpotFragment(fragment)
    }

    override fun onUserLocationChanged(location: Location) {
        viewModel.setCurrentUserLocation(location)
    }

    /**
     * A last known position is treated like a live update.
     */
    override fun onUserLastKnownLocation(location: Location) {
        onUserLocationChanged(location)
    }

    override fun onInfoWindowClick(marker: Marker?) {
        // The marker is mapped to its cluster item through the view model's renderer, and that
        // item's location becomes the dive location.
        updateDiveLocation(viewModel.renderer.getClusterItem(marker).location)
    }

    override fun onCreateNewLocation() {
        onCreateSpot(null, null)
    }

    /**
     * The keyboard is hidden and the sheet collapsed in every case; the camera moves only when the
     * location is not null.
     */
    override fun onLocationSelected(location: LocationModel?) {
        activity.hideKeyboard()
        sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        location?.let {
            viewModel.moveCameraToLocation(it)
        }
    }

    /**
     * A newly created spot becomes the dive location and is also passed to the view model's
     * creation handler; the pager does not advance here.
     */
    override fun onNewLocation(location: LocationModel) {
        viewModel.setLocation(location)
        viewModel.onNewLocationCreated(location)
    }

    override fun onDetach() {
        // The callback is removed here as well as in onDestroyView.
        activity.removeOnLocationChangeCallback(this)
        super.onDetach()
    }

    /**
     * Subclasses can override this to change what picking a spot does; the base version stores the
     * location, then advances the parent pager if it implements CreateDiveFragmentCallback.
     */
    open fun updateDiveLocation(location: LocationModel) {
        viewModel.setLocation(location)
        (parentFragment as? CreateDiveFragmentCallback)?.nextFragment()
    }
}

// Enables the my-location layer when permitted, otherwise offers to open the settings.
fun GoogleMap.safeEnableMyLocation(activity: BaseActivity) {
    // Either fine or coarse permission is enough; the dialog only opens the general settings
    // screen and grants nothing itself.
    if (ActivityCompat.checkSelfPermission(activity, ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity, ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
        AlertDialog.Builder(activity)
            .setMessage(R.string.location_services_not_available_for_application)
            .setPositiveButton(R.string.allow) { _, _ -> activity.startActivity(Intent(Settings.ACTION_SETTINGS)) }
            .setNegativeButton(R.string.later, null)
            .show()
    } else
        isMyLocationEnabled = true
}
