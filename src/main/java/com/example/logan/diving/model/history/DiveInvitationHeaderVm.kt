/*
 * Groups dive invitations into a single history entry: any two headers are the same item, and
 * content is compared through the dives list.
 */
package com.example.logan.diving.model.history

import com.example.logan.diving.model.DivingHistoryMarkerVm

data class DiveInvitationHeaderVm(val dives: List<DiveInvitationVm>) : DivingHistoryMarkerVm {
    override fun isItemSame(other: Any?): Boolean = other is DiveInvitationHeaderVm


    override fun isContentSame(other: Any?): Boolean =
        isFieldSame(other, { it.dives }
        )
}
