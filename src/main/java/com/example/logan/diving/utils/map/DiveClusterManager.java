/*
 * Binds the maps-utils cluster manager to DefaultSpotCluster items, adding nothing beyond passing
 * the context and map through.
 */
package com.example.logan.diving.utils.map;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.ClusterManager;

public class DiveClusterManager extends ClusterManager<DefaultSpotCluster> {

    public DiveClusterManager(Context context, GoogleMap map) {
        super(context, map);
    }
}
