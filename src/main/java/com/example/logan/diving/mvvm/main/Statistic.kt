/*
 * Holds dive summary numbers; it counts as empty when totalDives is zero.
 */
package com.example.logan.diving.mvvm.main

data class Statistic(
        val dives: Int,
        val totalDives: Int,
        val hours: Int,
        val minutes: Int,
        val locationsCount: Int) {

    fun isNotEmpty() = totalDives != 0

}
