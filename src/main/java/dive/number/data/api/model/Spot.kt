/*
 * Holds one dive spot record, with coordinates and a deleted flag, compared by value.
 */
package dive.number.data.api.model

data class Spot (
		val id : Int,
		val country : String,
		val region : String,
		val location : String,
		val spot_name : String,
		val type : Int,
		val clone : Int,
		val lat : Double,
		val lng : Double,
		val deleted : Boolean
)
