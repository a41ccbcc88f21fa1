/*
 * Holds one dive invitation as a history entry, identified by its id.
 */
package com.example.logan.diving.model.history

import com.example.logan.diving.model.DiveVm
import com.example.logan.diving.model.DivingHistoryMarkerVm

import dive.number.data.api.model.DiveApi

data class DiveInvitationVm(
    val id: Int,
    val status : Int,
    val dive: DiveVm,
    val inviter: PartnerVm,
    val apiDive: DiveApi
) : DivingHistoryMarkerVm {
    override fun isItemSame(other: Any?) = isFieldSame(other, { it.id })

    /**
     * apiDive is not passed to the content comparison; only id, status, dive and inviter are.
     */
    override fun isContentSame(other: Any?) = isFieldSame(other, { it.id}, { it.status}, { it.dive}, { it.inviter})
}
