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
