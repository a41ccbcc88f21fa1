/*
 * Header entry carrying a title plus hours and minutes as strings; every such header counts as the
 * same item.
 */
package com.example.logan.diving.model.statistic

data class StatisticHoursHeaderVm(val title: String, val hours: String, val minutes: String)
    : StatisticMarkerVm {

    override fun isItemSame(other: Any?): Boolean = other is StatisticHoursHeaderVm

    /**
     * Content matches only if title, hours and minutes are all equal.
     */
    override fun isContentSame(other: Any?): Boolean =
        other is StatisticHoursHeaderVm &&
                listOf(
                        StatisticHoursHeaderVm::title,
                        StatisticHoursHeaderVm::hours,
                        StatisticHoursHeaderVm::minutes)
                        .all { it(this) == it(other) }
}
