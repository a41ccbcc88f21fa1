/*
 * Entry pairing an image Int with a title; any title entry is the same item, and content needs
 * both fields equal.
 */
package com.example.logan.diving.model.statistic

data class StatisticTitleVm(val image: Int, val title: String) : StatisticMarkerVm {

    override fun isItemSame(other: Any?): Boolean = other is StatisticTitleVm

    override fun isContentSame(other: Any?): Boolean =
        other is StatisticTitleVm &&
                listOf(StatisticTitleVm::image, StatisticTitleVm::title)
                        .all { it(this) == it(other) }
}
