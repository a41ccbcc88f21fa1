/*
 * Wraps a non-null list of friend entries under data.
 */
package dive.number.data.api.model

data class FBFriendsWrapper(val data: List<FBFriend>)
