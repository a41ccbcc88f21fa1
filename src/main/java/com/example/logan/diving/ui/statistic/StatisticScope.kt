/*
 * Lists the four scopes, one per pager page, that a statistic tab shows.
 */
package com.example.logan.diving.ui.statistic

enum class StatisticScope {
    DIVES,
    LOCATIONS,
    UNDER_WATER,
    ALL,
    ;
}
