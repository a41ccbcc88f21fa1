/*
 * Pairs a mutable gas concentration with its DiveGas type, compared by value.
 */
package model

data class GasModel (
    var concentration: Float,
    var type: DiveGas
)
