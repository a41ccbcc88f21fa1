/*
 * One friend entry: name, numeric id and an optional picture.
 */
package dive.number.data.api.model

data class FBFriend(val name: String,
                    val id: Long,
                    val picture: FBPhoto?)
