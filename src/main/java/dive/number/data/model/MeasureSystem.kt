/*
 * Two measure systems whose toString gives a lowercase name; parsing a string treats anything
 * other than the METRIC name as IMPERIAL.
 */
package dive.number.data.model

enum class MeasureSystem {
    METRIC {
        override fun toString() = "metric"
    },
    IMPERIAL {
        override fun toString() = "imperial"
    }
}

fun String.asMeasureSystem() =
    if (this == MeasureSystem.METRIC.toString()) MeasureSystem.METRIC else MeasureSystem.IMPERIAL
