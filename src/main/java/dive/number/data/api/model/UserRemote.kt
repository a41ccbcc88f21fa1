/*
 * Holds one user's id, names, nullable avatar and facebook_id, compared by value.
 */
package dive.number.data.api.model

data class UserRemote (
		val id :Int,
		val avatar: String?,
		val name: String,
		val surname : String,
		val facebook_id: Long
)
