/*
 * Dive-detail entry for a partner name and avatar, both nullable.
 */
package com.example.logan.diving.model.dive.details

data class DiveDetailsPartnerVm(
        val partner: String?,
        val avatar: String?
) : DiveDetailsMarkerVm {
    /**
     * Type alone decides identity; name and avatar feed only the content check.
     */
    override fun isItemSame(other: Any?) = other is DiveDetailsPartnerVm
    override fun isContentSame(other: Any?) = isContentSame(this, other,
            { t -> t.partner }, { t -> t.avatar })
}
