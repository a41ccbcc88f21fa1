package model

/**
 * UNKNOWN has no API code; apiCode gives -1 for it.
 */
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
