/*
 * A title and value string pair; all value entries count as the same item, and content matches
 * only when both strings are equal.
 */
package com.example.logan.diving.model.statistic

data class StatisticValueVm(val title: String, val value: String) : StatisticMarkerVm {

    override fun isItemSame(other: Any?): Boolean = other is StatisticValueVm

    override fun isContentSame(other: Any?): Boolean =
        other is StatisticValueVm &&
                listOf(StatisticValueVm::title, StatisticValueVm::value)
                        .all { it(this) == it(other) }
}
