/*
 * Tank volume classes keyed by codes 10, 12, 15 and 18. Any other code, such as 0 or 20, becomes
 * EXTRA_LARGE, and EXTRA_LARGE converts back to 18.
 */
package model

enum class DiveVolume {
    SMALL,
    MEDIUM,
    LARGE,
    EXTRA_LARGE
}

fun getDiveVolume(id: Long) = when (id.toInt()) {
    10 -> DiveVolume.SMALL
    12 -> DiveVolume.MEDIUM
    15 -> DiveVolume.LARGE
    else -> DiveVolume.EXTRA_LARGE
}

fun DiveVolume.apiCode() = when (this) {
    DiveVolume.SMALL -> 10L
    DiveVolume.MEDIUM -> 12L
    DiveVolume.LARGE -> 15L
    else -> 18L
}
