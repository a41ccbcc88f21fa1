package dive.number.data.model

/**
 * toString gives the lowercase form that asMeasureSystem parses back.
 */
enum class MeasureSystem {
    METRIC {
        override fun toString() = "metric"
    },
    IMPERIAL {
        override fun toString() = "imperial"
    }
}
