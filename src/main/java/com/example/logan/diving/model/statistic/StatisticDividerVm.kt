/*
 * A data-free divider: any two dividers match as item and content.
 */
package com.example.logan.diving.model.statistic

class StatisticDividerVm : StatisticMarkerVm {

    override fun isItemSame(other: Any?): Boolean = other is StatisticDividerVm

    override fun isContentSame(other: Any?): Boolean = true
}
