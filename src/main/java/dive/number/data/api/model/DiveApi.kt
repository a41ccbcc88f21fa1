/*
 * This is a dive as the server returns it, handed to createDive's success callback; property names
 * match the JSON keys, and either list may be null.
 */
package dive.number.data.api.model

data class DiveApi(

    val id: Int,
    val date: String,
    val spot_id: Int,
    val conditions: String,
    val balloons: List<BalloonRemote>?,

    val depth: Double,

    val dive_time: Int,
    val ballast: Int,

    val temperature_start: Int,
    val temperature_end: Int,
    val measurement_system: String,
    val suit: String,

    val visibility: Int,
    val rating: Int,
    val note: String,
    val partners: List<UserRemote>?,

    val deleted: Boolean

)
