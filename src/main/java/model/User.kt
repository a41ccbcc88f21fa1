/*
 * Mutable user record: numeric ids non-null, profile text fields nullable.
 */
package model

data class User (
    var id: Int,
    var avatar: String?,
    var name: String?,
    var surname: String?,
    var facebook_id: Long,
    var fb: Boolean
)
