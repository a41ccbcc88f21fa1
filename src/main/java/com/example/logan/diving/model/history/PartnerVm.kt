/*
 * Describes a dive partner as a history list item.
 */
package com.example.logan.diving.model.history

import com.example.logan.diving.model.DivingHistoryMarkerVm

data class PartnerVm(
        val id: Int,
        val avatar: String?,
        val name: String,
        val surname: String
): DivingHistoryMarkerVm{
    override fun isItemSame(other: Any?): Boolean {
        // Identity rests on id alone, so a renamed partner remains the same item.
        return (other is PartnerVm) && (this.id == other.id)
    }

    override fun isContentSame(other: Any?): Boolean {
        // Every field counts, so a new avatar or name marks changed content.
        return (other is PartnerVm) && (this.id == other.id)
                && (this.avatar == other.avatar)
                && (this.name == other.name)
                && (this.surname == other.surname)
    }

}
