/*
 * Turns a remote user into a partner view model, copying the id, avatar, name and surname
 * unchanged.
 */
package com.example.logan.diving.mappers

import com.example.logan.diving.model.history.PartnerVm
import dive.number.data.api.model.UserRemote
import dive.number.data.mapper.base.BaseMapper
import javax.inject.Inject

class PartnerApiMapper @Inject constructor() : BaseMapper<UserRemote, PartnerVm>() {
    override fun map(from: UserRemote): PartnerVm {
        return PartnerVm(id = from.id,
                avatar = from.avatar,
                name = from.name,
                surname = from.surname)
    }
}
