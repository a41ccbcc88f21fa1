package com.example.logan.diving.utils.map;

import com.example.logan.diving.BaseActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import model.LocationModel;

/**
 * Draws one marker per spot, titled with the spot's name, and keeps the highlighted spot (the
 * dive's chosen location) with its info window open. The info text colour follows the map type:
 * black on the normal map, white on satellite.
 */
public class DiveClusterRenderer extends DefaultClusterRenderer<DefaultSpotCluster> {

    private LocationModel highlightedDiveLocation;
    private int markerInfoTextColor;

    /**
     * map and clusterManager go to DefaultClusterRenderer, which draws this manager's items on
     * that map.
     */
    public DiveClusterRenderer(BaseActivity context, GoogleMap map, DiveClusterManager clusterManager, int markerInfoTextColor) {
        super(context, map, clusterManager);
        this.markerInfoTextColor = markerInfoTextColor;
    }

    public LocationModel getHighlightedDiveLocation() {
        return highlightedDiveLocation;
    }

    public void setHighlightedDiveLocation(LocationModel highlightedDiveLocation) {
        // Only markers rendered after this call are affected; markers already on the map keep
        // their info window state.
        this.highlightedDiveLocation = highlightedDiveLocation;
    }

    /** Null while no spot is highlighted. */
    public LatLng getHighlightedDiveLatLng() {
        // Null while no spot is highlighted, so callers must check before moving the camera.
        if (highlightedDiveLocation == null) {
            return null;
        }
        return new LatLng(highlightedDiveLocation.getLatitude(), highlightedDiveLocation.getLongitude());
    }

    /**
     * The colour of the markers' info text; the stand-in markers draw no label, so here it is only
     * kept.
     */
    public void setMarkerInfoTextColor(int markerInfoTextColor) {
        this.markerInfoTextColor = markerInfoTextColor;
    }

    @Override
    protected void onBeforeClusterItemRendered(DefaultSpotCluster item, MarkerOptions markerOptions) {
        // The title is null when the spot has none; the snippet is the location's own text.
        markerOptions.title(item.getTitle()).snippet(item.getLocation().getLocation());
    }

    @Override
    protected void onClusterItemRendered(DefaultSpotCluster clusterItem, Marker marker) {
        // Called on the item's location, so a null highlight is only an argument and no window
        // opens.
        if (clusterItem.getLocation().equals(highlightedDiveLocation)) {
            // Google Maps shows one info window at a time, so a later showInfoWindow elsewhere
            // closes this one.
            marker.showInfoWindow();
        }
    }
}
