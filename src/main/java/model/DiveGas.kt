package model

/**
 * toString gives the lowercase names that asGas parses.
 */
enum class DiveGas {
    AIR {
        override fun toString() = "air"
    },
    NITROX {
        override fun toString() = "nitrox"
    };
}
