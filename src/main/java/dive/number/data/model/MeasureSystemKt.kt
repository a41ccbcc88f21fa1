package dive.number.data.model

/**
 * Any string other than "metric", including empty or different case, becomes IMPERIAL.
 */
fun String.asMeasureSystem() =
    if (this == MeasureSystem.METRIC.toString()) MeasureSystem.METRIC else MeasureSystem.IMPERIAL
