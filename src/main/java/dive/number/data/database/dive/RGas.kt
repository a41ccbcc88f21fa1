/*
 * Realm model, stored as "Gas", holding a gas type code and its concentration.
 */
package dive.number.data.database.dive

import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass("Gas")
open class RGas : RealmObject() {

    var type: Long = 1
    var concentration: Float = 0f
}
