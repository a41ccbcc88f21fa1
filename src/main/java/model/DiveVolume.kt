package model

/**
 * apiCode gives the codes 10, 12, 15 and 18, in declaration order.
 */
enum class DiveVolume {
    SMALL,
    MEDIUM,
    LARGE,
    EXTRA_LARGE
}
