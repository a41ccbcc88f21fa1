/*
 * Pairs an API dive with an existing stored dive and its view model as one history entry.
 */
package com.example.logan.diving.model.history

import com.example.logan.diving.model.DiveVm
import com.example.logan.diving.model.DivingHistoryMarkerVm

import dive.number.data.api.model.DiveApi
import dive.number.data.database.dive.RDive

data class MergeDiveVm(
    val newApiDive: DiveApi,
    val existingDive: RDive,
    val existingDiveVm: DiveVm
) : DivingHistoryMarkerVm{
    override fun isItemSame(other: Any?): Boolean {
        // Identity follows only the API dive's id.
        return isFieldSame(other, { it.newApiDive.id})
    }

    override fun isContentSame(other: Any?): Boolean {
        // existingDiveVm is left out of the content comparison.
        return isFieldSame(other, {
            it.newApiDive
        }, {
            it.existingDive
        })
    }

}
