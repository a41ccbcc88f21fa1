/*
 * Reverse-geocodes a map coordinate into an Address on a background thread, and formats an Address
 * as a comma-separated place string. init must run before getFromLocation, because it sets the
 * lateinit geocoder that the worker thread reads.
 */
package com.example.logan.diving.mvvm

import android.content.Context
import android.location.Address
import android.location.Geocoder
import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.LatLng
import java.util.Locale

class GeoCoderViewModel : ViewModel() {

    private lateinit var geocoder: Geocoder

    fun init(context: Context) {
        geocoder = Geocoder(context, Locale.getDefault())
    }

    /**
     * The callback runs on the worker thread, and only with the first result; it is skipped when
     * the list is empty or the lookup throws.
     */
    fun getFromLocation(latLng: LatLng, callback: (address: Address) -> Unit) {
        Thread {
            try {
                val list = geocoder
                        .getFromLocation(latLng.latitude, latLng.longitude, 1)

                if (list.size > 0) {
                    callback.invoke(list[0])
                }
            } catch (e: Exception) {
            }
        }.start()
    }

}


fun Address.asString(): String {
    val stringBuilder = StringBuilder()
    // When the country is missing, the separator before the next field is dropped.
    if (!countryName.isNullOrBlank()) {
        stringBuilder.append(countryName)
    }
    if (!adminArea.isNullOrBlank()) {
        stringBuilder.append(", ").append(adminArea)
    }
    if (!subAdminArea.isNullOrBlank()) {
        stringBuilder.append(", ").append(subAdminArea)
    }
    // For a blank country with areas "Bali" and "Badung", the builder holds ", Bali, Badung" and
    // this returns "Bali, Badung".
    return stringBuilder.toString().removePrefix(", ")
}
