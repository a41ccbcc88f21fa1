/*
 * Copies id, avatar, name and surname from a UserRemote into a PartnerVm field for field, with no
 * formatting or checks.
 */
package com.example.logan.diving.mappers.history

import com.example.logan.diving.model.history.PartnerVm

import dive.number.data.api.model.UserRemote
import dive.number.data.mapper.base.BaseMapper

import javax.inject.Inject

class PartnerVmMapper @Inject constructor() : BaseMapper<UserRemote, PartnerVm>() {
    override fun map(from: UserRemote): PartnerVm {
        return PartnerVm(
            id = from.id,
            avatar = from.avatar,
            name = from.name,
            surname = from.surname

        )
    }
}
