/*
 * Converts locations between Realm records and view models. In map, each null record field is
 * replaced by a default, while reverse copies the values straight back.
 */
package com.example.logan.diving.mappers

import com.example.logan.diving.model.LocationVm
import dive.number.data.database.dive.RLocation
import dive.number.data.mapper.base.ReverseMapper
import javax.inject.Inject

class LocationRealmMapper @Inject constructor() : ReverseMapper<RLocation, LocationVm>() {
    override fun map(from: RLocation): LocationVm {
        // For example, a null country becomes "" and a null latitude becomes 0.0. A null
        // locationId becomes 0, and a present one is narrowed with toInt.
        return LocationVm(
                locationId = from.locationId?.toInt() ?: 0,
                country = from.country ?: "",
                region = from.region ?: "",
                location = from.location ?: "",
                latitude = from.latitude ?: 0.0,
                longitude = from.longitude ?: 0.0,
                title = from.title ?: "")
    }

    override fun reverse(to: LocationVm): RLocation {
        return RLocation().apply {
            locationId = to.locationId
            country = to.country
            region = to.region
            location = to.location
            latitude = to.latitude
            longitude = to.longitude
            title = to.title
        }
    }
}
