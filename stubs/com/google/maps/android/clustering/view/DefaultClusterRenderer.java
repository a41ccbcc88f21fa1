// Stand-in for maps-utils' DefaultClusterRenderer: each render removes its old markers and adds one marker per item through the onBeforeClusterItemRendered/onClusterItemRendered hooks.
package com.google.maps.android.clustering.view;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class DefaultClusterRenderer<T extends ClusterItem> {
    private final GoogleMap map;
    private final Map<T, Marker> markerByItem = new HashMap<>();
    private final Map<Marker, T> itemByMarker = new HashMap<>();

    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        this.map = map;
    }

    /** Called by ClusterManager.cluster() with its current items. */
    public void onClustersChanged(Collection<T> items) {
        // Synchronous here; the maps-utils renderer queues the update and draws it later,
        // animated.
        for (Marker marker : itemByMarker.keySet()) {
            marker.remove();
        }
        markerByItem.clear();
        itemByMarker.clear();
        for (T item : items) {
            MarkerOptions options = new MarkerOptions().position(item.getPosition());
            onBeforeClusterItemRendered(item, options);
            Marker marker = map.addMarker(options);
            markerByItem.put(item, marker);
            itemByMarker.put(marker, item);
            onClusterItemRendered(item, marker);
        }
    }

    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
    }

    protected void onClusterItemRendered(T clusterItem, Marker marker) {
    }

    /** Null when the item is not shown. */
    public Marker getMarker(T clusterItem) {
        return markerByItem.get(clusterItem);
    }

    /** Null when the marker does not show an item of this renderer. */
    public T getClusterItem(Marker marker) {
        return itemByMarker.get(marker);
    }
}
