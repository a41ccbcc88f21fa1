/*
 * Tank materials with string and code conversions: aluminum is 1, steel is 2, and anything else is
 * UNKNOWN.
 */
package model

enum class DiveMaterial {
    UNKNOWN,
    ALUMINUM,
    STEEL
}

fun String.asMaterial() = when (this) {
    "steel" -> DiveMaterial.STEEL
    "aluminum" -> DiveMaterial.ALUMINUM
    else -> DiveMaterial.UNKNOWN
}

fun getDiveMaterial(id: Long) = when (id.toInt()) {
    1 -> DiveMaterial.ALUMINUM
    2 -> DiveMaterial.STEEL
    else -> DiveMaterial.UNKNOWN
}

/**
 * UNKNOWN gets 0, which getDiveMaterial maps back to UNKNOWN and for which getMaterialAsString
 * gives an empty name.
 */
fun DiveMaterial.apiCode() = when {
    this == DiveMaterial.ALUMINUM -> 1L
    this == DiveMaterial.STEEL -> 2L
    else -> 0L
}

fun Long.getMaterialAsString() = when {
    this == DiveMaterial.ALUMINUM.apiCode() -> "aluminum"
    this == DiveMaterial.STEEL.apiCode() -> "steel"
    else -> ""
}
