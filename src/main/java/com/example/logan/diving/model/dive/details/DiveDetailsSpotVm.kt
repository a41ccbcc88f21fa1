/*
 * Dive-detail entry holding optional location text.
 */
package com.example.logan.diving.model.dive.details

data class DiveDetailsSpotVm(
        val location: String?
) : DiveDetailsMarkerVm {
    /**
     * Type alone decides identity; location feeds only the content check.
     */
    override fun isItemSame(other: Any?) = other is DiveDetailsSpotVm
    override fun isContentSame(other: Any?) = isContentSame(this, other,
            { t -> t.location })
}
