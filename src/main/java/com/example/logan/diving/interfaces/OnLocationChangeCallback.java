package com.example.logan.diving.interfaces;

import android.location.Location;

/**
 * Receives the device location that BaseActivity shares with its registered listeners.
 */
public interface OnLocationChangeCallback {

    /** A fresh fix, or the cached one replayed. */
    void onUserLocationChanged(Location location);

    /** The last known location while a fresh fix is awaited. */
    void onUserLastKnownLocation(Location location);
}
