/*
 * Two breathing gases with code and string conversions: AIR is code 1 and "air", and every other
 * code or string maps to NITROX.
 */
package model

enum class DiveGas {
    AIR {
        override fun toString() = "air"
    },
    NITROX {
        override fun toString() = "nitrox"
    };
}

fun getDiveGas(id: Long) = if (id.toInt() == 1) DiveGas.AIR else DiveGas.NITROX

fun String.asGas() = if (this == "air") DiveGas.AIR else DiveGas.NITROX

fun Long.getGasAsString() =
    if (this == DiveGas.AIR.apiCode()) DiveGas.AIR.toString() else DiveGas.NITROX.toString()

fun DiveGas.apiCode() = if (this == DiveGas.AIR) 1L else 2L

fun DiveGas.string() = if (this == DiveGas.AIR) "air" else "nitrox"
