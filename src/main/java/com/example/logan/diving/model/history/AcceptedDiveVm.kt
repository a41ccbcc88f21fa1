/*
 * Represents an accepted dive in diving history; two items match by id, and their content matches
 * when id, location, partner and date are all equal.
 */
package com.example.logan.diving.model.history

import com.example.logan.diving.model.DivingHistoryMarkerVm
import com.example.logan.diving.model.LocationVm

data class AcceptedDiveVm(val id: Int,
                          val location: LocationVm?,
                          val partner: PartnerVm?,
                          val date: String) : DivingHistoryMarkerVm {
    override fun isItemSame(other: Any?) = (other as? AcceptedDiveVm)?.id == id

    /**
     * A null or non-AcceptedDiveVm argument makes the safe cast null, so the elvis operator
     * returns false.
     */
    override fun isContentSame(other: Any?) = (other as? AcceptedDiveVm)?.let {
        id == it.id && location == it.location && partner == it.partner && date == it.date
    } ?: false
}
