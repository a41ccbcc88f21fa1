/*
 * Converts a gas cylinder between BalloonModel and Realm RBalloon. Material and volume are stored
 * as API codes, the gas is handed to DiveGasMapper, and pressures are switched between Int and
 * Float.
 */
package dive.number.data.mapper

import dive.number.data.database.dive.RBalloon
import dive.number.data.mapper.base.ReverseMapper
import javax.inject.Inject
import model.BalloonModel
import model.apiCode
import model.getDiveMaterial
import model.getDiveVolume

class DiveBalloonsMapper @Inject constructor(private val mapper: DiveGasMapper, private val gasMapper: DiveGasMapper) : ReverseMapper<BalloonModel, RBalloon>() {

    override fun map(from: BalloonModel): RBalloon =
            RBalloon().apply {
                materialType = from.material.apiCode()
                volumeType = from.volume.apiCode()
                gas = mapper.map(from.gas)
                startPressure = from.startPressure.toFloat()
                finishPressure = from.finishPressure.toFloat()
            }

    /**
     * A stored gas is required, or the !! throws. Pressures are truncated, not rounded, so a
     * stored 199.6 becomes 199.
     */
    override fun reverse(to: RBalloon): BalloonModel =
            BalloonModel(getDiveMaterial(to.materialType),
                    getDiveVolume(to.volumeType),
                    gasMapper.reverse(to.gas!!),
                    to.startPressure.toInt(),
                    to.finishPressure.toInt())

}
