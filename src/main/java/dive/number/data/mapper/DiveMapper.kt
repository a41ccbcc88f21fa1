/*
 * Converts a whole dive between DiveModel and Realm RDive, handing locations to DiveLocationMapper
 * and cylinders to DiveBalloonsMapper. Writing fills absent optional values with fixed defaults
 * and tags the record with the measure system's string. Reading truncates stored doubles to Int
 * and turns the partner id back into a User by querying Realm through RealmService.
 */
package dive.number.data.mapper

import dive.number.data.database.getFriendUser
import dive.number.data.database.RealmService
import dive.number.data.database.dive.RBalloon
import dive.number.data.database.dive.RDive
import dive.number.data.mapper.base.ReverseMapper
import dive.number.data.model.MeasureSystem
import io.realm.RealmList
import java.util.Date
import javax.inject.Inject
import model.DiveModel
import model.User
import model.apiCode
import model.getDiveCondition
import model.getDiveSuit

class DiveMapper @Inject constructor(private val locationMapper: DiveLocationMapper,
                                     private val balloonsMapper: DiveBalloonsMapper,
                                     private val measureSystem: MeasureSystem,
                                     private val userMapper : DiveUserMapper,
                                     private val realmService : RealmService) : ReverseMapper<DiveModel, RDive>() {

    /**
     * Missing values get defaults: depth, time, ballast and visibility become 1.0, both
     * temperatures 0.0, condition -1, suit 0 and partner 0.
     */
    override fun map(from: DiveModel): RDive =
            RDive().apply {
                // Cylinders are wrapped in a RealmList so that RDive can hold them as a Realm
                // relation.
                val balloons = RealmList<RBalloon>().apply { addAll(balloonsMapper.mapList(from.balloons)) }
                id = from.id
                number = from.number.toLong()
                date = from.date
                diveLocation = from.location?.let { locationMapper.map(it) }
                condition = from.condition?.apiCode() ?: -1
                ballons = balloons
                deep = from.depth ?: 1.0
                diveLength = from.time?.toDouble() ?: 1.0
                ballast = from.ballast?.toDouble() ?: 1.0
                temperatureOfAir = from.temperatureTop?.toDouble() ?: 0.0
                temperatureOfWater = from.temperatureBottom?.toDouble() ?: 0.0
                visibility = from.visibility?.toDouble() ?: 1.0
                suit = from.suit?.apiCode() ?: 0
                notes = from.notes
                // rate stores the spot rating as a Float, while spotRating keeps the original
                // value.
                rate = from.spotRating.toFloat()
                spotRating = from.spotRating
                underworldRating = from.underworldRating
                poultryRating = from.poultryRating
                partner = from.partner?.id ?: 0
                measurementSystem = measureSystem.toString()
            }

    /**
     * Numbers are truncated, not rounded, so a diveLength of 42.9 gives a time of 42. A missing
     * date becomes the current time, and missing notes become an empty string.
     */
    override fun reverse(to: RDive): DiveModel =
            DiveModel().apply {
                id = to.id
                number = to.number.toInt()
                date = to.date ?: Date()
                location = to.diveLocation?.let { locationMapper.reverse(it) }
                condition = getDiveCondition(to.condition)
                balloons = balloonsMapper.reverseList(to.ballons)
                depth = to.deep
                time = to.diveLength.toInt()
                ballast = to.ballast.toInt()
                temperatureTop = to.temperatureOfAir.toInt()
                temperatureBottom = to.temperatureOfWater.toInt()
                visibility = to.visibility.toInt()
                suit = getDiveSuit(to.suit)
                notes = to.notes.orEmpty()
                spotRating = to.spotRating
                underworldRating = to.underworldRating
                poultryRating = to.poultryRating
                partner = mapPartner(to.partner)
            }
    /**
     * Opens a Realm for each call and closes it only after the user is mapped, since objects from
     * a closed Realm can no longer be read. Returns null when no friend matches the id.
     */
    private fun mapPartner(id : Int): User? {
        val realm = realmService.get()
        val partnerUser:User?
        val rUser = realm.getFriendUser(id)
        partnerUser = rUser?.let { userMapper.map(it) }
        realm.close()
        return partnerUser
    }


}
