/*
 * Pairs a nullable Spot list with the synchronize_time and fully values overridden from Base.
 */
package dive.number.data.api.model

data class Spots (
	val spots : List<Spot>?,
	override val synchronize_time : Long,
	override val fully : Boolean
) : Base()
