/*
 * Shows a MapView inside a sliding fragment and moves the camera to each user position the
 * activity reports. When the GoogleMap is ready, it is stored and the my-location layer is
 * switched on if either location permission is granted; otherwise a dialog offers to open the
 * system settings. The location callback is registered in onMapReady and removed in onDestroyView,
 * where the MapView is also paused and destroyed.
 */
package com.example.logan.diving.ui.dive.location

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.provider.Settings
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat

import com.example.logan.diving.interfaces.OnLocationChangeCallback
import com.example.logan.diving.ui.BaseSlidingFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng

import wa.diving.R

abstract class BaseSlidingMapFragment : BaseSlidingFragment(), OnMapReadyCallback, OnLocationChangeCallback {

    /**
     * Stays null until onMapReady, so position updates that arrive earlier move nothing.
     */
    var map: GoogleMap? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mapView = view.findViewById<MapView>(R.id.mapView)
        // The MapView must receive onCreate before getMapAsync, and onResume here because this
        // class forwards no other lifecycle calls but onPause and onDestroy in onDestroyView.
        mapView.onCreate(savedInstanceState)
        mapView.onResume()
        mapView.getMapAsync(this)
    }

    override fun onDestroyView() {
        // The MapView is looked up by id again; requireView throws if the view is already gone.
        requireView().findViewById<MapView>(R.id.mapView).apply {
            onPause()
            onDestroy()
        }
        // Pairs with the registration in onMapReady, so a destroyed view gets no more camera
        // moves.
        activity.removeOnLocationChangeCallback(this)
        super.onDestroyView()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.map = googleMap
        // The dialog appears only when both fine and coarse permission are missing; either one
        // alone enables the layer.
        if (ActivityCompat.checkSelfPermission(activity, ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity, ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            AlertDialog.Builder(activity)
                .setMessage(com.example.logan.diving.R.string.location_services_not_available_for_application)
                .setPositiveButton(com.example.logan.diving.R.string.allow) { _, _ -> this@BaseSlidingMapFragment.startActivity(Intent(Settings.ACTION_SETTINGS)) }
                .setNegativeButton(com.example.logan.diving.R.string.later, null)
                .show()
        } else
            googleMap.isMyLocationEnabled = true
        // Registered even without permission, so position updates still move the camera if they
        // arrive; onDestroyView removes it again.
        activity.addOnLocationChangeCallback(this)
    }

    override fun onUserLocationChanged(location: Location?) {
        zoomToCurrentPosition(location)
    }

    /**
     * A null location is ignored; otherwise the camera animates to that point at a fixed zoom of
     * 6.
     */
    private fun zoomToCurrentPosition(location: Location?) {
        location?.let {
            val latLng = LatLng(it.latitude, it.longitude)
            map?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 6f))
        }
    }

    /**
     * Last known positions are ignored, so only live updates move the camera.
     */
    override fun onUserLastKnownLocation(location: Location?) {}
}
