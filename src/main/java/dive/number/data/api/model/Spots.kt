package dive.number.data.api.model

/**
 * spots is nullable, so callers must handle a null list as well as an empty one; fully and
 * synchronize_time come with it.
 */
data class Spots (
	val spots : List<Spot>?,
	val synchronize_time : Long,
	val fully : Boolean
) : Base()
