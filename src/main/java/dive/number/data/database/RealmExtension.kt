/*
 * Wraps a Realm database with helpers that read, write and delete dives, users and dive spots, and
 * defines the schemas for gases, balloons, dives and users. Most async helpers run inside
 * executeTransactionAsync on Realm's background thread. They detach results with copyFromRealm so
 * the objects can leave that thread, then post the callback through the shared main-thread
 * handler. Dives stored from server data are marked synchronized, and unsynchronized dives can be
 * read back for upload. New ids are the current maximum id plus one, and the schema builders must
 * run in order: Gas before Ballon, and RLocation and Ballon before RDive.
 */
package dive.number.data.database

import android.location.Location
import android.os.Handler
import android.os.Looper

import dive.number.data.api.model.DiveApi
import dive.number.data.api.model.FBFriend
import dive.number.data.api.model.Spot
import dive.number.data.api.model.UserRemote
import dive.number.data.database.dive.RDive
import dive.number.data.database.dive.RLocation
import dive.number.data.database.dive.RUser

import io.realm.Case
import io.realm.Realm
import io.realm.RealmSchema
import io.realm.Sort

import java.util.Calendar
import java.util.Date

private const val TAG = "Realm"
/**
 * Shared handler bound to the main looper, so callbacks posted through it run on the UI thread
 * rather than on Realm's background thread.
 */
val handler = Handler(Looper.getMainLooper())

/**
 * Assigns an id only when the dive has none (0), using the highest stored id plus one: a max of 7
 * gives 8, and an empty table gives 1. The max is read on the calling thread before the async
 * write starts.
 */
fun createOrUpdateDive(realm: Realm, rDive: RDive, callback: () -> Unit) {
    if (rDive.id == 0L) {
        rDive.id = 1 + (realm.where(RDive::class.java).max("id")?.toLong() ?: 0)
    }
    realm.updateDiveAsync(rDive, callback)
}

fun Realm.getDiveAsync(id: Long, callback: (RDive) -> Unit) {
    // The callback is posted only when a dive with this id exists; when none is found it is never
    // called.
    executeTransactionAsync { transaction ->
        transaction.getDive(id)?.let {
            handler.post {
                callback(it)
            }
        }
    }
}

fun Realm.getDive(id: Long): RDive? {
    // Returns a detached copy, so edits to it are not saved until written back; returns null when
    // no dive has the id.
    return where(RDive::class.java).equalTo("id", id).findFirst()?.let(this::copyFromRealm)
}

fun Realm.getDivesCount(): Int = where(RDive::class.java).findAll().size

fun Realm.getNotSynchronizedDives(callback: (List<RDive>) -> Unit) {
    // Collects dives whose sync flag is false and copies them out of the transaction so the list
    // stays usable on the main thread. The list may be empty.
    executeTransactionAsync { transaction ->
        val results = transaction.where(RDive::class.java).equalTo("sync", false).findAll()
            .toMutableList()
        val list = transaction.copyFromRealm(results)
        handler.post {
            callback(list)
        }
    }
}

/**
 * Converts each server dive with asRealmDive on the calling thread and flags it as synchronized,
 * then stores all of them in one background transaction. Success receives the converted list after
 * the write commits, or an empty list at once when there is nothing to store.
 */
fun Realm.insertOrUpdateDives(
    dives: List<DiveApi>,
    success: ((List<RDive>) -> Unit)? = null
) {
    if (dives.isEmpty()) {
        success?.invoke(emptyList())
        return
    }
    val diveList = mutableListOf<RDive>()
    dives.forEach { diveApi ->
        val rDive = diveApi.asRealmDive(this)
        rDive.sync = true
        diveList.add(rDive)
    }
    executeTransactionAsync({ transaction ->
        transaction.insertOrUpdate(diveList)
    }, {
        success?.invoke(diveList)
    })
}

/**
 * Deletes every stored dive whose id appears in the server list, in a single transaction. An empty
 * list skips the database and calls success immediately.
 */
fun Realm.deleteDives(dives: List<DiveApi>, success: (() -> Unit)? = null) {
    if (dives.isEmpty()) {
        success?.invoke()
        return
    }
    executeTransactionAsync({ transaction ->
        val ids = mutableListOf<Int?>()
        for (diveApi in dives) {
            ids.add(diveApi.id)
        }
        transaction.where(RDive::class.java)
            .`in`("id", ids.toTypedArray())
            .findAll()
            .deleteAllFromRealm()
    }, {
        success?.invoke()
    })
}

fun Realm.deleteDive(diveID: Long, callback: () -> Unit) {
    // An id with no stored dive is ignored, and the callback is posted to the main thread either
    // way.
    executeTransactionAsync { transaction ->
        val dive = transaction.where(RDive::class.java).equalTo("id", diveID).findFirst()
        dive?.deleteFromRealm()
        handler.post {
            callback()
        }
    }
}

fun Realm.readDiveWithDateAsync(date: Date, callback: (List<RDive>) -> Unit) {
    executeTransactionAsync { transaction ->
        val list = readDiveWithDate(transaction, date)
        handler.post {
            callback(list)
        }
    }
}

/**
 * Builds a one-day window in the default time zone around date and returns detached copies of
 * dives dated inside it. For 14:30:12.345 the window runs from 00:00:00.345 to 23:59:59.345 of
 * that day, because the milliseconds field is never reset.
 */
fun readDiveWithDate(realm: Realm, date: Date): List<RDive> {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = date.time
    val fromDate = Date()
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    fromDate.time = calendar.timeInMillis
    val toDate = Date()
    calendar.set(Calendar.HOUR_OF_DAY, 23)
    calendar.set(Calendar.MINUTE, 59)
    calendar.set(Calendar.SECOND, 59)
    toDate.time = calendar.timeInMillis
    val results = realm.where(RDive::class.java).between("date", fromDate, toDate).findAll()
    return if (results.isEmpty()) {
        emptyList()
    } else {
        realm.copyFromRealm(results)
    }
}

/**
 * Delivers every dive, newest date first, as detached copies on the main thread.
 */
fun Realm.readDivesAsync(callback: (List<RDive>) -> Unit) {
    executeTransactionAsync { trans ->
        trans.where(RDive::class.java).sort("date", Sort.DESCENDING).findAll()
            ?.let { realmResults ->
                trans.copyFromRealm(realmResults)
            }
            ?.let {
                Handler(Looper.getMainLooper()).post {
                    callback(it)
                }
            }
    }
}

fun Realm.writeNewDiveAsync(dive: RDive, callback: (() -> Unit)? = null) {
    // Always overwrites dive.id with the highest stored id plus one inside the transaction, so any
    // id already set on the object is replaced; an empty table yields 1.
    executeTransactionAsync { trans ->
        dive.id =
            (trans.where(RDive::class.java)?.max("id")?.toLong()?.plus(1)) ?: 1
        trans.insertOrUpdate(dive)
        handler.post {
            callback?.invoke()
        }
    }
}

/**
 * Removes the row stored under the old id and inserts dive in the same transaction, so a dive
 * whose id changed is not kept twice. No completion callback is offered.
 */
fun Realm.replaceDiveAfterSynchronization(id: Long, dive: RDive) {
    executeTransactionAsync({ trans ->
        trans.where(RDive::class.java).equalTo("id", id).findFirst()?.deleteFromRealm()
        trans.insertOrUpdate(dive)
    })
}

fun Realm.updateDiveAsync(dive: RDive, success: (() -> Unit)? = null) {
    executeTransactionAsync({ trans -> trans.insertOrUpdate(dive) }, {
        success?.invoke()
    })
}

/**
 * Converts and stores the users in one background transaction. Because id is RUser's primary key,
 * insertOrUpdate replaces existing rows with the same id, and no callback reports completion.
 */
fun Realm.writeUsers(users: List<UserRemote>) {
    val list = mutableListOf<RUser>()
    executeTransactionAsync { trans ->
        for (user in users) {
            list.add(user.asRealmUser())
        }
        trans.insertOrUpdate(list)
    }
}

fun Realm.writeFBUsers(users: List<FBFriend>) {
    val list = mutableListOf<RUser>()
    executeTransactionAsync { trans ->
        for (user in users) {
            list.add(user.asRealmUser())
        }
        trans.insertOrUpdate(list)
    }
}

/**
 * Maps a friend to a user row flagged fb. The friend id is converted to Int for the primary key
 * and also kept as facebook_id, the avatar comes from the nested picture url when present, and
 * surname is left empty.
 */
fun FBFriend.asRealmUser(): RUser {
    val user = RUser()
    user.id = this.id.toInt()
    user.avatar = this.picture?.data?.url
    user.facebook_id = this.id
    user.name = this.name
    user.surname = ""
    user.fb = true
    return user
}

fun Realm.getFriendUser(userId: Int): RUser? {
    return where(RUser::class.java).equalTo("id", userId).findFirst()?.let(this::copyFromRealm)
}

/**
 * Unlike getDiveAsync, this callback always fires: with a detached copy when the user is found, or
 * with null otherwise.
 */
fun Realm.getFriendUserAsync(userId: Int, callback: (RUser?) -> Unit) {
    executeTransactionAsync { trans ->
        trans.where(RUser::class.java).equalTo("id", userId).findFirst()?.let {
            trans.copyFromRealm(it)
        }?.also { user ->
            handler.post {
                callback(user)
            }
        } ?: handler.post { callback(null) }
    }
}

/**
 * Delivers detached copies of all users whose fb flag is true.
 */
fun Realm.getFacebookFriends(callback: (List<RUser>) -> Unit) {
    executeTransactionAsync { trans ->
        trans.where(RUser::class.java).equalTo("fb", true).findAll()?.let { realmResults ->
            val friends = trans.copyFromRealm(realmResults)
            handler.post { callback(friends) }
        }
    }
}

/**
 * Gathers the partner value of every dive, skipping 0, and returns the users whose ids match.
 * Duplicate partner ids still yield each user once, and when no dive has a partner an empty list
 * is posted.
 */
fun Realm.getDivesFriends(callback: (List<RUser>) -> Unit) {
    executeTransactionAsync { trans ->
        val diveResults = trans.where(RDive::class.java).findAll()
        val dives: MutableList<RDive> = diveResults.toMutableList()
        val partnerIds: MutableList<Int> = mutableListOf()

        for (dive in dives) {
            if (dive.partner != 0) {
                partnerIds.add(dive.partner)
            }
        }

        if (!partnerIds.isEmpty()) {
            val userResults = trans.where(RUser::class.java).`in`("id", partnerIds.toTypedArray()).findAll()
            val users = trans.copyFromRealm(userResults)
            handler.post { callback(users) }
        } else {
            handler.post { callback(emptyList()) }
        }
    }
}

/**
 * Ids with no stored location are skipped, so the result can be shorter than ids.
 */
fun Realm.getLocations(ids: Array<Int>): List<RLocation> {
    val results = where(RLocation::class.java).`in`("locationId", ids).findAll()
    return copyFromRealm(results)
}

fun Realm.findLocationWithID(locationID: Int?): RLocation? {
    return where(RLocation::class.java).equalTo("locationId", locationID).findFirst()?.let {
        copyFromRealm(it)
    }
}

/**
 * Limits candidates to a box reaching 0.5 degrees in each direction around the user, so latitude
 * 10.0 gives 9.5 to 10.5. It then measures the true distance to each candidate with
 * Location.distanceBetween and keeps the closest, returning null when the box holds no location.
 */
fun getNearestLocation(realm: Realm, userLocation: Location): RLocation? {
    val latNeg = userLocation.latitude - 0.5
    val latPos = userLocation.latitude + 0.5
    val lonNeg = userLocation.longitude - 0.5
    val lonPos = userLocation.longitude + 0.5
    var distanceMin = Float.MAX_VALUE
    var location: RLocation? = null
    // One-element output array that distanceBetween refills with the distance in meters for each
    // candidate.
    val distance = FloatArray(1)

    val results = realm.where(RLocation::class.java).between("latitude", latNeg, latPos)
        .between("longitude", lonNeg, lonPos)
        .findAll()

    realm.copyFromRealm(results).forEach {
        Location.distanceBetween(
            userLocation.latitude,
            userLocation.longitude,
            it.latitude!!,
            it.longitude!!,
            distance
        )
        // The strict less-than keeps the first of several equally near locations.
        if (distance[0] < distanceMin) {
            distanceMin = distance[0]
            location = it
        }
    }
    return location
}

/**
 * An empty match returns null synchronously without touching the database. Otherwise the first
 * location whose title, location or region contains the text, ignoring case, is delivered on the
 * main thread, or null if none matches.
 */
fun Realm.findMatchLocationAsync(match: String, callback: ((RLocation?) -> Unit)?) {
    if (match.isEmpty()) {
        callback?.invoke(null)
        return
    }
    executeTransactionAsync { transaction ->
        val loc = transaction.where(RLocation::class.java)
            .contains("title", match, Case.INSENSITIVE)
            .or()
            .contains("location", match, Case.INSENSITIVE)
            .or()
            .contains("region", match, Case.INSENSITIVE)
            .findFirst()
        loc?.let(transaction::copyFromRealm)?.also {
            handler.post {
                callback?.invoke(it)
            }
        } ?: handler.post { callback?.invoke(null) }
    }
}

/**
 * Spots are converted inside the background transaction and stored together; an empty list calls
 * success immediately.
 */
fun Realm.insertOrUpdateSpots(locations: List<Spot>, success: (() -> Unit)? = null) {
    if (locations.isEmpty()) {
        success?.invoke()
        return
    }
    val locationList = mutableListOf<RLocation>()
    executeTransactionAsync({ transaction ->
        locations.forEach { spot ->
            locationList.add(spot.asRealmLocation())
        }
        transaction.insertOrUpdate(locationList)
    }, {
        success?.invoke()
    })
}

/**
 * Matches spots to stored rows by locationId and deletes them in one transaction; an empty list
 * calls success immediately.
 */
fun Realm.deleteSpots(locations: List<Spot>, success: (() -> Unit)? = null) {
    if (locations.isEmpty()) {
        success?.invoke()
        return
    }
    executeTransactionAsync({ transaction ->
        val ids = mutableListOf<Int?>()
        for (locationApi in locations) {
            ids.add(locationApi.id)
        }
        transaction.where(RLocation::class.java)
            .`in`("locationId", ids.toTypedArray())
            .findAll()
            .deleteAllFromRealm()
    }, {
        success?.invoke()
    })
}

/**
 * Returns at most 50 detached locations whose title, location, region or country contains the
 * query, ignoring case.
 */
fun Realm.searchSpots(query: String): List<RLocation> {
    return where(RLocation::class.java)
        .limit(50)
        .contains("title", query, Case.INSENSITIVE)
        .or()
        .contains("location", query, Case.INSENSITIVE)
        .or()
        .contains("region", query, Case.INSENSITIVE)
        .or()
        .contains("country", query, Case.INSENSITIVE)
        .findAll()
        .let(this::copyFromRealm)
}

/**
 * Runs searchSpots on Realm's background thread and posts the copied results to the main thread.
 */
fun Realm.searchSpotsAsync(query: String, callback: (List<RLocation>) -> Unit) {
    executeTransactionAsync { transaction ->
        val results = transaction.searchSpots(query)
        handler.post {
            callback(results)
        }
    }
}

fun Realm.readLatestLocationAsync(locationID: Int?, callback: (RLocation?) -> Unit) {
    executeTransactionAsync { transaction ->
        val location = transaction.readLatestLocation(locationID)
        handler.post {
            callback(location)
        }
    }
}

fun Realm.readLatestLocation(locationID: Int?): RLocation? {
    return where(RLocation::class.java).equalTo("locationId", locationID).findFirst()?.let {
        copyFromRealm(it)
    }
}

/**
 * Next free location id is the highest locationId plus one, or 1 when none exist; a max of 41
 * gives 42.
 */
fun Realm.allocLocationID(): Int {
    return where(RLocation::class.java).max("locationId")?.let {
        1 + it.toInt()
    } ?: 1
}

/**
 * Must run before createBalloonScheme, which looks up the Gas schema by name.
 */
fun RealmSchema.createGasScheme() {
    val gasSchema = create("Gas")
    with(gasSchema) {
        addField("type", Long::class.java)
        addField("concentration", Float::class.java)
    }
}

fun RealmSchema.createBalloonScheme() {
    val balloonSchema = create("Ballon")
    with(balloonSchema)
    {
        addField("materialType", Long::class.java)
        addField("volumeType", Long::class.java)
        // The !! throws if the Gas schema has not been created yet.
        addRealmObjectField("gas", this@createBalloonScheme.get("Gas")!!)
        addField("startPressure", Float::class.java)
        addField("finishPressure", Float::class.java)
    }
}

/**
 * Requires the RLocation and Ballon schemas to exist already, since both lookups use !! and throw
 * otherwise.
 */
fun RealmSchema.createRDiveScheme() {
    val diveSchema = create("RDive")
    with(diveSchema)
    {
        addField("id", Long::class.java)
        // Making id the primary key lets insertOrUpdate replace an existing dive instead of adding
        // another.
        addPrimaryKey("id")
        addField("number", Long::class.java)
        addField("date", Date::class.java)
        addRealmObjectField("diveLocation", this@createRDiveScheme.get("RLocation")!!)
        addField("condition", Long::class.java)
        addRealmListField("ballons", this@createRDiveScheme.get("Ballon")!!)
        addField("deep", Double::class.java)
        addField("diveLength", Double::class.java)
        addField("ballast", Double::class.java)
        addField("temperatureOfAir", Double::class.java)
        addField("temperatureOfWater", Double::class.java)
        addField("visibility", Double::class.java)
        addField("suit", Long::class.java)
        addField("notes", String::class.java)
        addField("rate", Float::class.java)
        // getNotSynchronizedDives filters on this field.
        addField("sync", Boolean::class.java)
        addField("partner", Int::class.java)
        addField("measurementSystem", String::class.java)
    }
}

//Schema for users
fun RealmSchema.createUserScheme() {
    val userScheme = create("RUser")
    with(userScheme)
    {
        addField("id", Int::class.java)
        // The primary key lets insertOrUpdate in writeUsers and writeFBUsers overwrite a user
        // stored under the same id.
        addPrimaryKey("id")
        addField("avatar", String::class.java)
        addField("name", String::class.java)
        addField("surname", String::class.java)
        addField("facebook_id", Long::class.java)
    }
}
