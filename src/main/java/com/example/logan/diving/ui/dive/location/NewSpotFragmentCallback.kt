/*
 * Lets the new-spot screen return a chosen location to its caller.
 */
package com.example.logan.diving.ui.dive.location

import model.LocationModel

interface NewSpotFragmentCallback {
    fun onNewLocation(location: LocationModel)
}
