/*
 * Holds the state of a dive location being created. The LocationModel gets an id from Realm when
 * the view model is built. The map type is read from preferences, stored locations can be looked
 * up by name, and place fields are filled from a geocoded Address.
 */
package com.example.logan.diving.mvvm

import android.location.Address
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.logan.diving.repositories.PreferencesRepository
import dive.number.data.database.allocLocationID
import dive.number.data.database.findMatchLocationAsync
import dive.number.data.mapper.DiveLocationMapper
import io.realm.Realm
import javax.inject.Inject
import model.LocationModel

class ViewModelNewSpot @Inject constructor(
        private val realm: Realm,
        private val mapper: DiveLocationMapper,
        preferencesRepository: PreferencesRepository) : ViewModel() {

    var mapType = MutableLiveData<Int>(preferencesRepository.getMapType())
    var createLocation: LocationModel

    init {
        val locationId = realm.allocLocationID()
        // The coordinates start at 0.0 and the remaining fields at null.
        createLocation = LocationModel(locationId, null, null, null, 0.0, 0.0, null)
    }

    /**
     * The callback fires only when a match is found, and receives the stored location mapped to a
     * LocationModel.
     */
    fun findMatchLocation(name: String, callback: (findedLocation: LocationModel) -> Unit) {
        realm.findMatchLocationAsync(name) {
            it?.let {
                callback.invoke(mapper.reverse(it))
            }
        }
    }

    /**
     * Each missing field falls back to the next coarser one: only country "Spain" sets all three
     * fields to "Spain", and with no country the literal "Country" fills all three.
     */
    fun updateLocation(address: Address) {
        val country = address.countryName ?: "Country"
        val area = address.adminArea ?: country
        val city = address.subAdminArea ?: area
        createLocation.country = country
        createLocation.region = area
        createLocation.location = city
    }

}
