/*
 * Holds a dive's gas cylinder entry as its DiveMaterial plus display strings. Any two balloon
 * entries count as the same item. Content matches only when all five properties are equal.
 */
package com.example.logan.diving.model.dive.details

import model.DiveMaterial

data class DiveDetailsBalloonVm(
    val material: DiveMaterial,
    val balloonSize: String,
    val gasType: String,
    val gasPressureStart: String,
    val gasPressureFinish: String
): DiveDetailsMarkerVm {
    override fun isItemSame(other: Any?): Boolean {
        return other is DiveDetailsBalloonVm
    }

    override fun isContentSame(other: Any?): Boolean {
        val properties = listOf(
            DiveDetailsBalloonVm::material,
            DiveDetailsBalloonVm::balloonSize,
            DiveDetailsBalloonVm::gasType,
            DiveDetailsBalloonVm::gasPressureStart,
            DiveDetailsBalloonVm::gasPressureFinish
        )
        // Rejecting other types here also smart-casts other for the property calls below.
        if (other !is DiveDetailsBalloonVm) return false

        for (property in properties) {
            if (property(this) != property(other)) return false
        }
        return true
    }
}
