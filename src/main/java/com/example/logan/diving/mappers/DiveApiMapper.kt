/*
 * Builds a dive view model from an API dive. It parses the date once and looks up the dive spot in
 * the injected Realm by spot id. Numeric strings that fail to parse fall back to zero. The number,
 * the three ratings and the balloon list have no source in the API record, so they start at zero
 * or empty.
 */
package com.example.logan.diving.mappers

import com.example.logan.diving.model.DiveVm
import dive.number.data.ParseDateType
import dive.number.data.api.model.DiveApi
import dive.number.data.asDisplayDate
import dive.number.data.database.findLocationWithID
import dive.number.data.mapper.base.BaseMapper
import dive.number.data.parseAsDate
import io.realm.Realm
import javax.inject.Inject

class DiveApiMapper @Inject constructor(
        private val realm: Realm,
        private val locationMapper: LocationRealmMapper) : BaseMapper<DiveApi, DiveVm>() {
    override fun map(from: DiveApi): DiveVm {
        // The one parsed date feeds both the display string and the original date, so the two
        // always agree.
        val date = from.date.parseAsDate(ParseDateType.API)
        // A spot id with no stored location leaves the location null. A condition of "3" maps to
        // 3, while "abc" maps to 0, and the suit is handled the same way. Only the first partner's
        // id is kept, and a null or empty partner list gives 0.
        return DiveVm(
                id = from.id.toLong(),
                number = 0,
                date = date.asDisplayDate(),
                dateOriginal = date,
                diveLocation = realm.findLocationWithID(from.spot_id)?.let { locationMapper.map(it) },
                condition = from.conditions.toLongOrNull() ?: 0,
                balloons = listOf(),
                deep = from.depth,
                diveLength = from.dive_time.toDouble(),
                ballast = from.ballast.toDouble(),
                temperatureOfAir = from.temperature_start.toDouble(),
                temperatureOfWater = from.temperature_end.toDouble(),
                visibility = from.visibility.toDouble(),
                suit = from.suit.toLongOrNull() ?: 0,
                notes = from.note,
                rate = from.rating.toFloat(),
                partner = from.partners?.getOrNull(0)?.id ?: 0,
                spotRating = 0,
                underworldRating = 0,
                poultryRating = 0)
    }
}
