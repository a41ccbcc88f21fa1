/*
 * Realm model of one gas cylinder, stored under the class name "Ballon". The metric and imperial
 * pressure bounds serve as constructor defaults.
 */
package dive.number.data.database.dive

import io.realm.RealmObject
import io.realm.annotations.RealmClass

const val MIN_PRESSURE_METRIC = 25f
const val INITIAL_PRESSURE_METRIC = 100f
const val MAX_PRESSURE_METRIC = 300f

const val MIN_PRESSURE_IMPERIAL = 365f
const val INITIAL_PRESSURE_IMPERIAL = 1205f
const val MAX_PRESSURE_IMPERIAL = 3625f

@RealmClass("Ballon")
open class RBalloon : RealmObject {

    /**
     * A cylinder starts full and ends at the minimum: 300 to 25 in metric, 3625 to 365 in
     * imperial.
     */
    constructor(imperial: Boolean) {
        startPressure = if (imperial) MAX_PRESSURE_IMPERIAL else MAX_PRESSURE_METRIC
        finishPressure = if (imperial) MIN_PRESSURE_IMPERIAL else MIN_PRESSURE_METRIC
    }

    constructor(startPressure: Float, finishPressure: Float) {
        this.startPressure = startPressure
        this.finishPressure = finishPressure
    }

    /**
     * Realm needs a no-argument constructor to build managed instances; pressures then stay 0.
     */
    constructor()

    var startPressure: Float = 0f
    var finishPressure: Float = 0f
    var gas: RGas? = null
    /**
     * Both type fields hold apiCode values, as set by asRealmBalloon.
     */
    var materialType: Long = 0L
    var volumeType: Long = 0L
}
