package model

enum class DiveMaterial {
    UNKNOWN,
    ALUMINUM,
    STEEL
}
