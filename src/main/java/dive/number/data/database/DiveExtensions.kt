/*
 * Converts API response models (dives, balloons, spots, users) into Realm objects, and rescales a
 * stored dive into a given measure system. Converting a dive first looks up its spot in the Realm
 * by spot_id. If no spot is found, it attaches a new location that holds only that ID. It then
 * fills the dive field by field and converts each remote balloon as it goes. Conditions, suit,
 * gas, material and volume are stored as the codes that apiCode() returns, not as the remote
 * values.
 */
package dive.number.data.database

import dive.number.data.ParseDateType
import dive.number.data.api.Utils
import dive.number.data.api.model.BalloonRemote
import dive.number.data.api.model.DiveApi
import dive.number.data.api.model.Spot
import dive.number.data.api.model.UserRemote
import dive.number.data.database.dive.RBalloon
import dive.number.data.database.dive.RDive
import dive.number.data.database.dive.RGas
import dive.number.data.database.dive.RLocation
import dive.number.data.database.dive.RUser
import dive.number.data.model.MeasureSystem
import dive.number.data.model.asMeasureSystem
import dive.number.data.parseAsDate
import io.realm.Realm
import io.realm.RealmList
import model.apiCode
import model.asCondition
import model.asGas
import model.asMaterial
import model.asSuit
import model.getDiveVolume

fun DiveApi.asRealmDive(realm: Realm): RDive {
    // A null result means no stored spot has this ID, so a fresh RLocation is used whose fields
    // other than locationId keep their defaults.
    val location = realm.findLocationWithID(spot_id)
    return if (location == null) {
        val diveLocation = RLocation()
        diveLocation.locationId = spot_id
        asRealmDive(diveLocation)
    } else asRealmDive(location)
}

fun DiveApi.asRealmDive(diveLocation: RLocation): RDive {
    val realmBalloonList = RealmList<RBalloon>()
    // A null balloon list from the API gives an empty RealmList rather than null.
    balloons?.forEach { balloon -> realmBalloonList.add(balloon.asRealmBalloon()) }
    return RDive().apply {
        id = this@asRealmDive.id.toLong()
        // The remote date string is parsed with the API format, not the one used for display or
        // input.
        date = this@asRealmDive.date.parseAsDate(ParseDateType.API)
        this.diveLocation = diveLocation
        condition = this@asRealmDive.conditions.asCondition().apiCode()
        ballons = realmBalloonList
        deep = this@asRealmDive.depth
        diveLength = this@asRealmDive.dive_time.toDouble()
        ballast = this@asRealmDive.ballast.toDouble()
        temperatureOfAir = this@asRealmDive.temperature_start.toDouble()
        temperatureOfWater = this@asRealmDive.temperature_end.toDouble()
        visibility = this@asRealmDive.visibility.toDouble()
        suit = this@asRealmDive.suit.asSuit().apiCode()
        notes = this@asRealmDive.note
        rate = this@asRealmDive.rating.toFloat()
        // Only the first partner's id is kept; a null or empty partner list stores 0.
        partner = partners?.firstOrNull()?.id ?: 0
        // The raw remote string is kept unchanged here; adjustMeasureSystem later reads it to
        // decide whether values need rescaling.
        measurementSystem = this@asRealmDive.measurement_system
    }
}

/**
 * Each balloon gets its own new RGas, built from the gas name and percentage.
 */
fun BalloonRemote.asRealmBalloon() =
    RBalloon().apply {
        val tmpGas = RGas().apply {
            type = this@asRealmBalloon.gas.asGas().apiCode()
            concentration = gas_percent.toFloat()
        }
        materialType = material.asMaterial().apiCode()
        volumeType = getDiveVolume(volume).apiCode()
        gas = tmpGas
        startPressure = pressure_start.toFloat()
        finishPressure = pressure_end.toFloat()
    }

fun Spot.asRealmLocation() =
    RLocation().apply {
        locationId = id
        country = this@asRealmLocation.country
        region = this@asRealmLocation.region
        location = this@asRealmLocation.location
        title = spot_name
        latitude = lat
        longitude = lng
    }

fun UserRemote.asRealmUser() =
    RUser().apply {
        avatar = this@asRealmUser.avatar
        facebook_id = this@asRealmUser.facebook_id
        id = this@asRealmUser.id
        name = this@asRealmUser.name
        surname = this@asRealmUser.surname
    }

// Converts the stored values into the device's measure system and marks the dive with it
fun RDive.adjustMeasureSystem(deviceMeasureSystem: MeasureSystem) {
    // A dive with no recorded system is treated as already being in the device system, so its
    // values are left as they are and only the stamp below is written.
    val diveMeasureSystem = measurementSystem?.asMeasureSystem() ?: deviceMeasureSystem

    if (diveMeasureSystem != deviceMeasureSystem) {
        // Imperial data is divided to get metric: 32.8084 ft becomes 10 m and 22.0462 lb becomes
        // 10 kg. Any other stored system that differs from the device takes the multiplying
        // branch. Visibility and dive length are not rescaled in either branch.
        if (diveMeasureSystem == MeasureSystem.IMPERIAL) {
            deep = deep / 3.28084
            ballast = ballast / 2.20462
            temperatureOfAir =
                Utils.fahrenheitToCelsius(temperatureOfAir)
            temperatureOfWater =
                Utils.fahrenheitToCelsius(temperatureOfWater)
        } else {
            deep = deep * 3.28084
            ballast = ballast * 2.20462
            temperatureOfAir =
                Utils.celsiusToFahrenheit(temperatureOfAir)
            temperatureOfWater =
                Utils.celsiusToFahrenheit(temperatureOfWater)
        }
    }

    // The stamp is written even when no conversion ran, so measurementSystem always names the
    // device system after this call.
    measurementSystem = deviceMeasureSystem.toString()
}
