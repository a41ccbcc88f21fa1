/*
 * Lets the user place a new dive spot by panning a map and naming it, or pick an existing spot
 * whose name matches what was typed, and passes the result to the target fragment through
 * NewSpotFragmentCallback. ViewModelNewSpot holds the location being built: the name field sets
 * its title, and each camera stop sets its coordinates and, through GeoCoderViewModel, its
 * address. The submit button and a tap on a matched suggestion both notify the target and then pop
 * the back stack. The camera starts at the origin given to newInstance, or else at the user's
 * location once it arrives.
 */
package com.example.logan.diving.ui.dive.location

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.example.logan.diving.R
import com.example.logan.diving.di.ViewModelFactory
import com.example.logan.diving.extensions.afterTextChangedWithDelay
import com.example.logan.diving.extensions.collapse
import com.example.logan.diving.extensions.expand
import com.example.logan.diving.extensions.hideKeyboard
import com.example.logan.diving.mvvm.GeoCoderViewModel
import com.example.logan.diving.mvvm.ViewModelNewSpot
import com.example.logan.diving.mvvm.asString
import com.example.logan.diving.utils.bundleOf
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import dagger.android.support.AndroidSupportInjection
import kotlinx.android.synthetic.main.fragment_new_spot.*
import javax.inject.Inject

class NewSpotFragment : BaseSlidingMapFragment() {

    companion object {
        private const val EXTRA_ORIGIN = "NewSpotFragment.origin"
        private const val EXTRA_ZOOM = "NewSpotFragment.zoom"

        /**
         * Both values are optional; with a null origin, onMapReady asks the activity for the
         * user's location instead of moving the camera.
         */
        fun newInstance(latLng: LatLng?, zoom: Float?):
                NewSpotFragment = NewSpotFragment().apply {
            arguments = bundleOf(
                EXTRA_ORIGIN to latLng,
                EXTRA_ZOOM to zoom
            )
        }
    }

    @Inject
    lateinit var factory: ViewModelFactory
    private lateinit var viewModel: ViewModelNewSpot
    private lateinit var geoCoderViewModel: GeoCoderViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, factory)[ViewModelNewSpot::class.java]
    }

    override fun onCreateSlidingView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_new_spot, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This view model uses the default provider factory rather than the injected one, and
        // needs the activity passed to init before getLocationInfo can use it.
        geoCoderViewModel = ViewModelProvider(this).get(GeoCoderViewModel::class.java)
        geoCoderViewModel.init(mainActivity)

        // The handler runs only after typing has paused for 500 ms; it stores the text as the
        // title and then looks for an existing spot with a matching name.
        nameInput.afterTextChangedWithDelay(500L) { query ->
            viewModel.createLocation.title = query
            viewModel.findMatchLocation(query) { location ->
                if (location != null) {
                    locationInfo.expand()
                    locationName.text = location.title
                    // For example, region "Red Sea" and location "Egypt" display as "Red Sea,
                    // Egypt".
                    locationDescription.text = "${location.region}, ${location.location}"
                    locationInfo.setOnClickListener {
                        (supportTargetFragment as? NewSpotFragmentCallback)
                            ?.onNewLocation(location)

                        mainActivity.popBackStack()
                    }
                } else {
                    locationInfo.collapse()
                }
            }
        }


        clear.setOnClickListener { nameInput.text.clear() }
        submit.setOnClickListener {
            val location = viewModel.createLocation

            // A null title counts as empty, so it fails like any name under three characters: "Re"
            // shows the error, "Reef" is sent on.
            if ((location.title ?: "").length < 3) {
                nameInput.error = getString(R.string.enter_location_name)
            } else {
                (supportTargetFragment as? NewSpotFragmentCallback)
                    ?.onNewLocation(location)

                mainActivity.popBackStack()
            }
        }

        remove.setOnClickListener {
            mainActivity.popBackStack()
        }

        // The handler is cleared in onDestroyView, so back presses stop reaching this fragment
        // once its view is gone.
        mainActivity.setOnBackPressed {
            mainActivity.popBackStack()
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        super.onMapReady(googleMap)

        viewModel.mapType.observe(viewLifecycleOwner, Observer { type -> googleMap.mapType = type })

        // Every camera stop copies the map center into the labels and the location being built, so
        // the saved coordinates are always where the map came to rest.
        googleMap.setOnCameraIdleListener {
            val target = googleMap.cameraPosition.target

            lat.text = target.latitude.toString()
            lng.text = target.longitude.toString()

            viewModel.createLocation.latitude = target.latitude
            viewModel.createLocation.longitude = target.longitude

            getLocationInfo(target)
        }

        val origin: LatLng? = arguments?.getParcelable(EXTRA_ORIGIN)
        // The 14 applies only when there is no arguments bundle at all.
        val zoom = arguments?.getFloat(EXTRA_ZOOM) ?: 14f

        if (origin != null) {
            map?.moveCamera(CameraUpdateFactory.newLatLngZoom(origin, zoom))

            // The address is requested right away for the starting point instead of waiting for a
            // camera stop.
            getLocationInfo(origin)
        } else {
            mainActivity.requestLocation()
        }
    }

    /**
     * A null location leaves the camera where it is; 14 matches the zoom used for the starting
     * origin.
     */
    override fun onUserLocationChanged(location: Location?) {
        super.onUserLocationChanged(location)

        if (location != null) {
            map?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    location.asTarget(),
                    14f
                )
            )
        }
    }

    override fun onSlidingViewClosed() {
        super.onSlidingViewClosed()

        mainActivity.hideKeyboard()
    }

    override fun onDestroyView() {
        // Both listeners are cleared before super.onDestroyView, so neither the map nor the
        // activity keeps a callback into this fragment's views.
        map?.setOnCameraIdleListener(null)
        mainActivity.setOnBackPressed(null)

        super.onDestroyView()
    }

    private fun getLocationInfo(target: LatLng) {
        // Each geocoder result updates the address fields in the view model and the visible
        // location label.
        geoCoderViewModel.getFromLocation(target) { address ->
            viewModel.updateLocation(address)

            location.text = address.asString()
        }
    }
}
