/*
 * Converts a gas between its Realm record and view model by copying the type and concentration
 * both ways, with no other change.
 */
package com.example.logan.diving.mappers

import com.example.logan.diving.model.GasVm
import dive.number.data.database.dive.RGas
import dive.number.data.mapper.base.ReverseMapper
import javax.inject.Inject

class GasVmMapper @Inject constructor(): ReverseMapper<RGas, GasVm>() {
    override fun reverse(to: GasVm): RGas {
        return RGas().apply {
            type = to.type
            concentration = to.concentration
        }
    }

    override fun map(from: RGas): GasVm {
        return GasVm(type = from.type, concentration = from.concentration)
    }


}
