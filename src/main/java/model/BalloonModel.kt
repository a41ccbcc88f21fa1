/*
 * One tank used on a dive: its material, volume, gas, and start and finish pressures.
 */
package model

import java.util.UUID

data class BalloonModel(
    val material: DiveMaterial,
    val volume: DiveVolume,
    val gas: GasModel,
    var startPressure: Int,
    var finishPressure: Int
) {
    /**
     * Set to a new random UUID for each instance. Because it sits outside the constructor, it is
     * left out of equals, hashCode and toString, and copy() gives it a new value.
     */
    val identifier: String = UUID.randomUUID().toString()
}
