/*
 * Copies a dive location field by field between LocationModel and Realm RLocation.
 */
package dive.number.data.mapper

import dive.number.data.database.dive.RLocation
import dive.number.data.mapper.base.ReverseMapper
import javax.inject.Inject
import model.LocationModel

class DiveLocationMapper @Inject constructor() : ReverseMapper<LocationModel, RLocation>() {

    override fun map(from: LocationModel): RLocation =
            RLocation().apply {
                locationId = from.locationId
                country = from.country
                region = from.region
                location = from.location
                latitude = from.latitude
                longitude = from.longitude
                title = from.title
            }

    /**
     * A null locationId makes the !! throw. Missing coordinates come back as 0.0, which
     * isLocationValid treats as invalid.
     */
    override fun reverse(to: RLocation): LocationModel =
            LocationModel(to.locationId!!,
                    to.country, to.region, to.location, to.latitude ?: 0.0, to.longitude ?: 0.0, to.title)

}
