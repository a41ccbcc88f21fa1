/*
 * Converts balloon records to view models and back, copying material, volume and both pressures
 * field by field. The nested gas is handed to the injected gas mapper in each direction.
 */
package com.example.logan.diving.mappers

import com.example.logan.diving.model.BalloonVm
import com.example.logan.diving.model.GasVm
import dive.number.data.database.dive.RBalloon
import dive.number.data.mapper.base.ReverseMapper
import javax.inject.Inject

class BalloonsVmMapper @Inject constructor(
        private val gasVmMapper: GasVmMapper):
        ReverseMapper<RBalloon, BalloonVm>() {
    override fun reverse(to: BalloonVm): RBalloon {
        return RBalloon().apply {
            materialType = to.materialType
            volumeType = to.volumeType
            // A missing gas stays null rather than turning into an empty gas record.
            gas = to.gas?.let {
                gasVmMapper.reverse(it)
            }
            startPressure = to.startPressure
            finishPressure = to.finishPressure
        }
    }

    override fun map(from: RBalloon): BalloonVm {
        return BalloonVm(
                materialType = from.materialType,
                volumeType = from.volumeType,
                gas = from.gas?.let { gasVmMapper.map(it) },
                startPressure = from.startPressure,
                finishPressure = from.finishPressure)
    }
}
