/*
 * Converts a breathing gas between GasModel and Realm RGas. The gas type is stored as its API code
 * and read back with getDiveGas, while concentration is copied unchanged.
 */
package dive.number.data.mapper

import dive.number.data.database.dive.RGas
import dive.number.data.mapper.base.ReverseMapper
import javax.inject.Inject
import model.GasModel
import model.apiCode
import model.getDiveGas

class DiveGasMapper @Inject constructor() : ReverseMapper<GasModel, RGas>() {

    override fun map(from: GasModel): RGas =
            RGas().apply {
                type = from.type.apiCode()
                concentration = from.concentration
            }

    override fun reverse(to: RGas): GasModel =
            GasModel(to.concentration, getDiveGas(to.type))

}
