/*
 * Suit types with code and string conversions, where dry, wet and short are codes 1 to 3.
 */
package model

/**
 * Enum for diver suit type
 */
enum class DiveSuit {
    DRY,
    WET,
    SHORT,
    OTHER
}

fun getDiveSuit(id: Long) = when (id.toInt()) {
    1 -> DiveSuit.DRY
    2 -> DiveSuit.WET
    3 -> DiveSuit.SHORT
    else -> DiveSuit.OTHER
}

fun String.asSuit() = when (this) {
    "dry" -> DiveSuit.DRY
    "wet" -> DiveSuit.WET
    "short" -> DiveSuit.SHORT
    else -> DiveSuit.OTHER
}

fun Long.suitAsString() = when (this) {
    DiveSuit.DRY.apiCode() -> "dry"
    DiveSuit.WET.apiCode() -> "wet"
    DiveSuit.SHORT.apiCode() -> "short"
    else -> "other"
}

/**
 * OTHER gets 4, which getDiveSuit maps back to OTHER and suitAsString turns into "other". Any
 * unrecognised code or string also ends at OTHER.
 */
fun DiveSuit.apiCode() = when (this) {
    DiveSuit.DRY -> 1L
    DiveSuit.WET -> 2L
    DiveSuit.SHORT -> 3L
    else -> 4L
}
