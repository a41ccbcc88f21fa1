/*
 * Realm-stored user keyed by id, which DiveUserMapper converts to and from model.User when a dive
 * partner is read.
 */
package dive.number.data.database.dive

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RUser(
        @PrimaryKey var id: Int = 0,
        var avatar: String? = null,
        var name: String? = null,
        var surname: String? = null,
        var facebook_id: Long = 0,
        var fb: Boolean = false) : RealmObject()
