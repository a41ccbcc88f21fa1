/*
 * Wraps a non-null list of UserRemote entries as one value object.
 */
package dive.number.data.api.model

data class UsersResponse (
		val users : List<UserRemote>
)
