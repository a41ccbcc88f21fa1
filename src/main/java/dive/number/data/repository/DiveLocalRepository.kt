/*
 * Holds one in-progress DiveModel in memory and offers per-field getters and setters that write
 * directly into it. Setters change the current instance, so anyone holding the object returned by
 * getDive sees those changes. reset and setDive replace the instance instead.
 */
package dive.number.data.repository

import java.util.Date
import model.BalloonModel
import model.DiveCondition
import model.DiveModel
import model.LocationModel
import model.User

class DiveLocalRepository {

    /**
     * Starts as a fresh DiveModel, so getters never see a null dive.
     */
    private var dive: DiveModel = DiveModel()

    fun reset() {
        dive = DiveModel()
    }

    fun getDive() = dive

    fun setDive(dive: DiveModel) {
        this.dive = dive
    }

    fun setNumber(number: Int) {
        dive.number = number
    }

    fun getNumber() = dive.number

    fun setDate(date: Date) {
        dive.date = date
    }

    fun getDate() = dive.date

    val time get() = dive.time

    fun setLocation(location: LocationModel) {
        dive.location = location
    }

    fun getLocation() = dive.location

    fun setCondition(condition: DiveCondition) {
        dive.condition = condition
    }

    fun getCondition() = dive.condition

    fun setBalloons(balloons: List<BalloonModel>) {
        dive.balloons = balloons
    }

    /**
     * Copies the balloons into a new ArrayList, so the caller can edit the list without changing
     * the dive's own list.
     */
    fun getBalloons() = ArrayList(dive.balloons)

    fun setBallast(ballast: Int) {
        dive.ballast = ballast
    }

    fun setSpotRating(rating: Int) {
        dive.spotRating = rating
    }

    fun setUnderworldRating(rating: Int) {
        dive.underworldRating = rating
    }

    fun setPoultryRating(rating: Int) {
        dive.poultryRating = rating
    }

    fun setPartner(partner: User) {
        dive.partner = partner
    }

}
