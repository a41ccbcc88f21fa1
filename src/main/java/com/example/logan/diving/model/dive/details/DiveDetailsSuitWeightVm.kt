/*
 * Dive-detail entry pairing suit and weight text with an optional image resource id.
 */
package com.example.logan.diving.model.dive.details

data class DiveDetailsSuitWeightVm(
        val imageRes: Int?,
        val suit: String?,
        val weight: String?
) : DiveDetailsMarkerVm {
    /**
     * Identity is by type alone; all three fields feed the content check.
     */
    override fun isItemSame(other: Any?) = other is DiveDetailsSuitWeightVm
    override fun isContentSame(other: Any?) = isContentSame(this, other,
            { t -> t.imageRes }, { t -> t.suit }, { t -> t.weight })

}
