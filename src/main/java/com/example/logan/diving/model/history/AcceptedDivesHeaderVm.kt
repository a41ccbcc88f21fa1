/*
 * Heads the accepted dives list in history; any two headers count as one item, and their content
 * matches when the dives lists are equal in order.
 */
package com.example.logan.diving.model.history

import com.example.logan.diving.model.DivingHistoryMarkerVm

data class AcceptedDivesHeaderVm(val dives: List<DiveInvitationVm>) : DivingHistoryMarkerVm {
    override fun isItemSame(other: Any?) = other is AcceptedDivesHeaderVm

    override fun isContentSame(other: Any?) = (other as? AcceptedDivesHeaderVm)?.let {
        dives == it.dives
    } ?: false
}
