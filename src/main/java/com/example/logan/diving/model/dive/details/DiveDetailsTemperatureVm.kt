/*
 * Holds top and bottom temperature text for dive details; any two instances count as one item, and
 * their content matches when both texts are equal.
 */
package com.example.logan.diving.model.dive.details

data class DiveDetailsTemperatureVm(val tempTop: String?, val tempBottom: String?) : DiveDetailsMarkerVm {
    override fun isItemSame(other: Any?) = other is DiveDetailsTemperatureVm

    override fun isContentSame(other: Any?) = other is DiveDetailsTemperatureVm
            && tempTop == other.tempTop && tempBottom == other.tempBottom
}
