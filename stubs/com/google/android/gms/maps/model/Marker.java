// Stand-in for Google Maps' Marker: keeps position, title, snippet, tag and visibility; remove() and showInfoWindow() go to the map that added it.
package com.google.android.gms.maps.model;

public final class Marker {
    private final Runnable onRemove;
    private final Runnable onShowInfoWindow;
    private LatLng position;
    private String title;
    private String snippet;
    private Object tag;
    private boolean visible;

    /** Made by GoogleMap.addMarker, which passes what remove() and showInfoWindow() do. */
    public Marker(MarkerOptions options, Runnable onRemove, Runnable onShowInfoWindow) {
        this.onRemove = onRemove;
        this.onShowInfoWindow = onShowInfoWindow;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.visible = options.isVisible();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        onRemove.run();
    }

    /** Asks the map's info window adapter for the window; nothing is drawn. */
    public void showInfoWindow() {
        onShowInfoWindow.run();
    }
}
