/*
 * Holds a dive's number and optional date as text. Identity matches any DiveDetailsDateVm, while
 * content needs both values equal.
 */
package com.example.logan.diving.model.dive.details

data class DiveDetailsDateVm(
    val number: String,
    val date: String?
): DiveDetailsMarkerVm {
    override fun isItemSame(other: Any?): Boolean {
        return other is DiveDetailsDateVm
    }

    override fun isContentSame(other: Any?): Boolean {
        val properties = listOf(
            DiveDetailsDateVm::number,
            DiveDetailsDateVm::date
        )
        if (other !is DiveDetailsDateVm) return false

        for (property in properties) {
            // Returns at the first property that differs.
            if (property(this) != property(other)) return false
        }
        return true
    }
}
