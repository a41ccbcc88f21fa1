/*
 * Realm model of one dive, keyed by id, holding its location, balloons, measurements and ratings.
 * measurementSystem names the unit system that deep, ballast and temperatures are in.
 */
package dive.number.data.database.dive

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class RDive : RealmObject {

    @PrimaryKey
    var id: Long = 0
    var date: Date? = null
    var diveLocation: RLocation? = null
    var condition: Long = 0
    var ballons = RealmList<RBalloon>()
    var deep: Double = 0.0
    var diveLength: Double = 0.0
    var ballast: Double = 0.0
    var temperatureOfAir: Double = 0.0
    var temperatureOfWater: Double = 0.0
    var visibility: Double = 0.0
    var suit: Long = 0
    var underworldRating: Int = 0
    var poultryRating: Int = 0
    var notes: String? = null
    var rate: Float = 0.0f
    var partner: Int = 0
    var number: Long = 0L
    var sync: Boolean = false
    var measurementSystem: String? = null

    /**
     * New dives start with a rate of 5.
     */
    constructor() {
        rate = 5f
    }

    /**
     * Setting spotRating also overwrites rate: 3 becomes 3.0f. Writing rate directly leaves
     * spotRating unchanged.
     */
    var spotRating: Int = 1
        set(value) {
            field = value
            rate = value.toFloat()
        }
}
