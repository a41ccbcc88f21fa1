package com.example.logan.diving.utils.map

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import model.LocationModel

/**
 * A dive spot shown as a map marker. Two clusters of the same spot are equal, so a set keeps one
 * marker per spot.
 */
class DefaultSpotCluster(val location: LocationModel) : ClusterItem {

    val title: String?
        get() = location.title

    /** Set for spots of the user's own dives. */
    var isUserCluster = false

    /**
     * Built from the location on each call, so it follows the location's current coordinates.
     */
    override fun getPosition(): LatLng = LatLng(location.latitude, location.longitude)

    /**
     * Only location counts, so isUserCluster plays no part: a user spot and a plain spot at the
     * same location are equal.
     */
    override fun equals(other: Any?): Boolean = other is DefaultSpotCluster && other.location == location

    override fun hashCode(): Int = location.hashCode()
}
