/*
 * Builds a DiveInvitationVm from a remote invitation, passing id and status through unchanged and
 * delegating dive and inviter conversion to the injected API mappers.
 */
package com.example.logan.diving.mappers.history

import com.example.logan.diving.mappers.DiveApiMapper
import com.example.logan.diving.mappers.PartnerApiMapper
import com.example.logan.diving.model.history.DiveInvitationVm

import dive.number.data.api.model.DiveInvitationRemote
import dive.number.data.mapper.base.BaseMapper

import javax.inject.Inject

class InvitationVmMapper @Inject constructor(
    private val diveApiMapper: DiveApiMapper,
    private val partnerApiMapper: PartnerApiMapper,
) : BaseMapper<DiveInvitationRemote, DiveInvitationVm>() {

    /**
     * No null handling happens here; what each delegate mapper does with its input decides the
     * result.
     */
    override fun map(from: DiveInvitationRemote): DiveInvitationVm {
        // The dive payload feeds both the mapped dive model and the raw apiDive field.
        return DiveInvitationVm(
            id = from.id,
            status = from.status,
            dive = diveApiMapper.map(from.dive0),
            inviter = partnerApiMapper.map(from.inviter),
            apiDive = from.dive0
        )
    }
}
