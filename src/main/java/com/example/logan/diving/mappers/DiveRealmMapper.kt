/*
 * Converts dives between the Realm record and the view model in both directions. The location goes
 * through the location mapper, and the balloon list goes through the balloons mapper, which in
 * turn uses the gas mapper for each balloon's gas. Every other field is copied across unchanged.
 */
package com.example.logan.diving.mappers

import com.example.logan.diving.model.DiveVm
import dive.number.data.asDisplayDate
import dive.number.data.database.dive.RBalloon
import dive.number.data.database.dive.RDive
import dive.number.data.mapper.base.ReverseMapper
import io.realm.RealmList
import javax.inject.Inject

class DiveRealmMapper @Inject constructor(
        private val locationMapper: LocationRealmMapper,
        private val balloonsVmMapper: BalloonsVmMapper) : ReverseMapper<RDive, DiveVm>() {

    override fun reverse(to: DiveVm): RDive {
        return RDive().apply {
            id = to.id
            number = to.number
            // The stored date comes from dateOriginal rather than the display string, so map can
            // rebuild the display date from it.
            date = to.dateOriginal
            // A null location stays null instead of producing an empty location record.
            diveLocation = to.diveLocation?.let { locationMapper.reverse(it) }
            condition = to.condition
            // An empty balloon list still yields an empty RealmList, never null.
            ballons = RealmList<RBalloon>().also {
                it.addAll(balloonsVmMapper.reverseList(to.balloons))
            }
            deep = to.deep
            diveLength = to.diveLength
            ballast = to.ballast
            temperatureOfAir = to.temperatureOfAir
            temperatureOfWater = to.temperatureOfWater
            visibility = to.visibility
            suit = to.suit
            notes = to.notes
            rate = to.rate
            partner = to.partner
            spotRating = to.spotRating
            underworldRating = to.underworldRating
            poultryRating = to.poultryRating
        }
    }

    /**
     * A stored date is required here. If the record's date is null, the !! below throws a
     * NullPointerException instead of returning a view model.
     */
    override fun map(from: RDive): DiveVm {
        return DiveVm(
                id = from.id,
                number = from.number,
                date = from.date!!.asDisplayDate(),
                dateOriginal = from.date!!,
                diveLocation = from.diveLocation?.let { locationMapper.map(it) },
                condition = from.condition,
                balloons = balloonsVmMapper.mapList(from.ballons),
                deep = from.deep,
                diveLength = from.diveLength,
                ballast = from.ballast,
                temperatureOfAir = from.temperatureOfAir,
                temperatureOfWater = from.temperatureOfWater,
                visibility = from.visibility,
                suit = from.suit,
                notes = from.notes,
                rate = from.rate,
                partner = from.partner,
                spotRating = from.spotRating,
                underworldRating = from.underworldRating,
                poultryRating = from.poultryRating)
    }
}
