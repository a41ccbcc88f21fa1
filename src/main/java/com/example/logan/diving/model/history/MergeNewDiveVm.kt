/*
 * Pairs an API dive with its inviting partner as a history list entry.
 */
package com.example.logan.diving.model.history

import com.example.logan.diving.model.DivingHistoryMarkerVm
import dive.number.data.api.model.DiveApi

data class MergeNewDiveVm(
        val apiDive: DiveApi,
        val inviter: PartnerVm
): DivingHistoryMarkerVm{
    override fun isItemSame(other: Any?): Boolean {
        return (other is MergeNewDiveVm) && (this.apiDive == other.apiDive)
    }

    override fun isContentSame(other: Any?): Boolean {
        // Same test as isItemSame: a change to inviter alone does not count as changed content.
        return (other is MergeNewDiveVm) && (this.apiDive == other.apiDive)
    }
}
