/*
 * Dive-detail entry carrying optional notes text.
 */
package com.example.logan.diving.model.dive.details

data class DiveDetailsNotesVm(
        val notes: String?
) : DiveDetailsMarkerVm {
    /**
     * Any other notes entry counts as the same item, whatever its text.
     */
    override fun isItemSame(other: Any?) = other is DiveDetailsNotesVm
    override fun isContentSame(other: Any?) = isContentSame(this, other,
            { t -> t.notes })
}
