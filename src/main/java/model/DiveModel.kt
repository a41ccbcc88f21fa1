/*
 * Mutable record of one logged dive; the nullable fields stay null until set. A new instance
 * starts with id 0, number 0, its creation time as the date, spotRating 1 and the other two
 * ratings at 0.
 */
package model

import java.util.Date

class DiveModel {
    var id: Long = 0
    var number = 0
    var date = Date()
    var time: Int? = null
    var location: LocationModel? = null
    var condition: DiveCondition? = null
    var balloons: List<BalloonModel> = ArrayList()
    var suit: DiveSuit? = null
    var ballast: Int? = null
    var visibility: Int? = null
    var temperatureTop: Int? = null
    var temperatureBottom: Int? = null
    var spotRating: Int = 1
    var underworldRating = 0
    var poultryRating = 0
    var depth: Double? = null
    var partner: User? = null
    var notes: String? = null
}
