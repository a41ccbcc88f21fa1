/*
 * Holds a Realm configuration, and each get() opens a Realm instance from it.
 */
package dive.number.data.database

import io.realm.Realm
import io.realm.RealmConfiguration

data class RealmService(
    val config: RealmConfiguration
) {
    fun get(): Realm {
        return Realm.getInstance(config)
    }

}
