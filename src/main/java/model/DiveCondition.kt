/*
 * Dive condition types with conversions between numeric API codes and lowercase names.
 * getDiveCondition and apiCode map codes 1 to 10 in both directions, and UNKNOWN has no code of
 * its own. asCondition falls back to UNKNOWN, while getConditionAsString falls back to "standard".
 */
package model

enum class DiveCondition {
    STANDARD,
    DEEP,
    DRIFT,
    WRECK,
    NIGHTLY,
    UNDER_ICE,
    MOUNTAIN,
    CAVE,
    FREE,
    TRAINING,
    UNKNOWN
}

fun getDiveCondition(id: Long): DiveCondition {
    // For example, 5 gives NIGHTLY, while 0, 11 or -1 give UNKNOWN. The Long is narrowed to Int
    // first, so a value outside Int range wraps before matching; 4294967297 narrows to 1 and gives
    // STANDARD.
    return when (id.toInt()) {
        1 -> DiveCondition.STANDARD
        2 -> DiveCondition.DEEP
        3 -> DiveCondition.DRIFT
        4 -> DiveCondition.WRECK
        5 -> DiveCondition.NIGHTLY
        6 -> DiveCondition.UNDER_ICE
        7 -> DiveCondition.MOUNTAIN
        8 -> DiveCondition.CAVE
        9 -> DiveCondition.FREE
        10 -> DiveCondition.TRAINING
        else -> DiveCondition.UNKNOWN
    }
}

fun DiveCondition.apiCode(): Long {
    // Only UNKNOWN reaches the else branch and gets -1. Passing -1 back to getDiveCondition gives
    // UNKNOWN again.
    return when (this) {
        DiveCondition.STANDARD -> 1L
        DiveCondition.DEEP -> 2L
        DiveCondition.DRIFT -> 3L
        DiveCondition.WRECK -> 4L
        DiveCondition.NIGHTLY -> 5L
        DiveCondition.UNDER_ICE -> 6L
        DiveCondition.MOUNTAIN -> 7L
        DiveCondition.CAVE -> 8L
        DiveCondition.FREE -> 9L
        DiveCondition.TRAINING -> 10L
        else -> -1L
    }
}

/**
 * Unmatched strings give UNKNOWN.
 */
fun String.asCondition() = when (this) {
    "under_ice" -> DiveCondition.UNDER_ICE
    "mountain" -> DiveCondition.MOUNTAIN
    "cave" -> DiveCondition.CAVE
    "deep" -> DiveCondition.DEEP
    "free" -> DiveCondition.FREE
    "drift" -> DiveCondition.DRIFT
    "wreck" -> DiveCondition.WRECK
    "training" -> DiveCondition.TRAINING
    "standard" -> DiveCondition.STANDARD
    "nightly" -> DiveCondition.NIGHTLY
    else -> DiveCondition.UNKNOWN
}

/**
 * A code that matches no condition, such as -1 from UNKNOWN, yields "standard". So going from code
 * to name to asCondition turns UNKNOWN into STANDARD.
 */
fun Long.getConditionAsString() = when (this) {
    DiveCondition.STANDARD.apiCode() -> "standard"
    DiveCondition.DEEP.apiCode() -> "deep"
    DiveCondition.DRIFT.apiCode() -> "drift"
    DiveCondition.WRECK.apiCode() -> "wreck"
    DiveCondition.NIGHTLY.apiCode() -> "nightly"
    DiveCondition.UNDER_ICE.apiCode() -> "under_ice"
    DiveCondition.MOUNTAIN.apiCode() -> "mountain"
    DiveCondition.CAVE.apiCode() -> "cave"
    DiveCondition.FREE.apiCode() -> "free"
    DiveCondition.TRAINING.apiCode() -> "training"
    else -> "standard"
}
