// Stand-in for maps-utils' ClusterItem: an item with a position that ClusterManager shows as a marker.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();
}
