// Stand-in for maps-utils' ClusterManager: keeps its items, and cluster() has the renderer show each item as its own marker (no grouping).
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class ClusterManager<T extends ClusterItem> {
    private final Set<T> items = new LinkedHashSet<>();
    private DefaultClusterRenderer<T> renderer;

    public ClusterManager(Context context, GoogleMap map) {
        renderer = new DefaultClusterRenderer<>(context, map, this);
    }

    public DefaultClusterRenderer<T> getRenderer() {
        return renderer;
    }

    /** The new renderer takes over on the next cluster(); the old one keeps the markers it made. */
    public void setRenderer(DefaultClusterRenderer<T> renderer) {
        // The maps-utils class also removes the old renderer's markers and reclusters.
        this.renderer = renderer;
    }

    public void addItem(T item) {
        items.add(item);
    }

    public void addItems(Collection<T> items) {
        this.items.addAll(items);
    }

    public void removeItem(T item) {
        items.remove(item);
    }

    public void clearItems() {
        items.clear();
    }

    /** Renders at once, on the calling thread. */
    public void cluster() {
        renderer.onClustersChanged(new ArrayList<>(items));
    }
}
