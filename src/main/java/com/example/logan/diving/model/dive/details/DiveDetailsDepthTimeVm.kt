/*
 * Pairs optional depth and time text for one details entry.
 */
package com.example.logan.diving.model.dive.details

data class DiveDetailsDepthTimeVm(
    val depth: String?,
    val time: String?
): DiveDetailsMarkerVm {
    /**
     * Type alone decides identity, so a changed depth keeps the same item but fails isContentSame,
     * and a null time equals only null.
     */
    override fun isItemSame(other: Any?): Boolean {
        return other is DiveDetailsDepthTimeVm
    }

    override fun isContentSame(other: Any?): Boolean {
        val properties = listOf(
            DiveDetailsDepthTimeVm::depth,
            DiveDetailsDepthTimeVm::time
        )
        if (other !is DiveDetailsDepthTimeVm) return false

        for (property in properties) {
            if (property(this) != property(other)) return false
        }
        return true
    }
}
