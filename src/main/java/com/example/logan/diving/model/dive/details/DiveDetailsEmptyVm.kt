/*
 * Dive-detail entry holding a title and a click event.
 */
package com.example.logan.diving.model.dive.details

class DiveDetailsEmptyVm(
        val title: String,
        val event: DiveDetailsClickEvent
) : DiveDetailsMarkerVm {
    /**
     * Identity passes only the title selector; the content check below also passes the event.
     */
    override fun isItemSame(other: Any?) = isContentSame(this, other,
            { t -> t.title })
    override fun isContentSame(other: Any?) = isContentSame(this, other,
            { t -> t.title }, { t -> t.event })
}
