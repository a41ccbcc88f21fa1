/*
 * A title-and-subtitle header entry; all headers count as the same item, and content matches only
 * when both strings are equal.
 */
package com.example.logan.diving.model.statistic

data class StatisticHeaderVm(val title: String, val subtitle: String) : StatisticMarkerVm {

    override fun isItemSame(other: Any?): Boolean = other is StatisticHeaderVm

    override fun isContentSame(other: Any?): Boolean =
        other is StatisticHeaderVm &&
                listOf(StatisticHeaderVm::title, StatisticHeaderVm::subtitle)
                        .all { it(this) == it(other) }
}
