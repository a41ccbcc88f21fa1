/*
 * Holds visibility text and an optional image resource for dive details; any two instances count
 * as one item, and their content matches when both fields are equal.
 */
package com.example.logan.diving.model.dive.details

data class DiveDetailsVisibilityVm(val visibility: String?, val imageRes: Int?) : DiveDetailsMarkerVm {
    override fun isItemSame(other: Any?) = other is DiveDetailsVisibilityVm

    override fun isContentSame(other: Any?) = other is DiveDetailsVisibilityVm
            && visibility == other.visibility && imageRes == other.imageRes
}
