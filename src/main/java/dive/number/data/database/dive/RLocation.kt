/*
 * Realm-stored dive location keyed by locationId, with helpers that build a display title and
 * check whether the location is usable.
 */
package dive.number.data.database.dive

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RLocation(@PrimaryKey var locationId: Int? = 0,
                     var country: String? = null,
                     var region: String? = null,
                     var location: String? = null,
                     var latitude: Double? = 0.0,
                     var longitude: Double? = 0.0,
                     var title: String? = null) : RealmObject(), Cloneable {

    public override fun clone(): Any {
        return super.clone()
    }
}


/**
 * Null parts become empty strings, but their spaces stay: title "Blue", location null, region
 * "Reef" and country "Fiji" give "Blue  Reef Fiji".
 */
fun RLocation.asLocationTitle() = "${title.orEmpty()} ${location.orEmpty()} ${region.orEmpty()} ${country.orEmpty()}"

/**
 * A null receiver gives false, because location is then read as null.
 */
fun RLocation?.isLocationValid() = this?.latitude != 0.0 && this?.longitude != 0.0 && this?.location != null
