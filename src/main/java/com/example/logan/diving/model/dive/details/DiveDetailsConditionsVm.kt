/*
 * Carries an optional condition label and optional image resource id. Two nulls compare equal in
 * the content check.
 */
package com.example.logan.diving.model.dive.details

data class DiveDetailsConditionsVm(
    val condition: String?,
    val imageRes: Int?
): DiveDetailsMarkerVm {
    override fun isItemSame(other: Any?): Boolean {
        return other is DiveDetailsConditionsVm
    }

    override fun isContentSame(other: Any?): Boolean {
        val properties = listOf(
            DiveDetailsConditionsVm::condition,
            DiveDetailsConditionsVm::imageRes
        )
        // Other types fail here, which also smart-casts other for the property calls.
        if (other !is DiveDetailsConditionsVm) return false

        for (property in properties) {
            if (property(this) != property(other)) return false
        }
        return true
    }
}
