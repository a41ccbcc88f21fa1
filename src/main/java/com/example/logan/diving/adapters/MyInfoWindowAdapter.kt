/*
 * Builds the map marker popup from the spot behind the marker, which it looks up through the
 * cluster renderer. Rendering the popup also marks that spot as the renderer's highlighted
 * location.
 */
package com.example.logan.diving.adapters

import android.view.View
import android.widget.TextView
import com.example.logan.diving.BaseActivity
import com.example.logan.diving.R
import com.example.logan.diving.utils.map.DiveClusterRenderer
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

class MyInfoWindowAdapter(
    val activity: BaseActivity,
    private val renderer: DiveClusterRenderer
): GoogleMap.InfoWindowAdapter {

    /**
     * Returning a non-null view here makes the map use it as the whole window, so getInfoContents
     * is only reached through this call.
     */
    override fun getInfoWindow(marker: Marker): View? {
        return getInfoContents(marker)
    }

    override fun getInfoContents(marker: Marker): View? {
        val infoWindowView = activity.layoutInflater
            .inflate(R.layout.spot_info_window, null)

        val location = renderer.getClusterItem(marker)

        infoWindowView.findViewById<TextView>(R.id.title).text = location.title
        infoWindowView.findViewById<TextView>(R.id.subTitle).text = location.location.location

        // Runs every time a window is drawn, so the last opened marker stays highlighted.
        renderer.highlightedDiveLocation = location.location

        return infoWindowView
    }
}
