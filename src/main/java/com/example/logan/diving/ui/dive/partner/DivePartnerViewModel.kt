package com.example.logan.diving.ui.dive.partner

import androidx.lifecycle.ViewModel

import dive.number.data.database.dive.RUser
import dive.number.data.mapper.DiveUserMapper
import dive.number.data.repository.DiveLocalRepository

import javax.inject.Inject

/**
 * Keeps the chosen partner in the shared repository, as the other steps keep their values.
 */
class DivePartnerViewModel @Inject constructor(
    private val diveLocalRepository: DiveLocalRepository,
    private val mapper: DiveUserMapper
) : ViewModel() {

    fun setPartner(user: RUser) {
        // The repository is given DiveUserMapper's result, not the RUser itself.
        diveLocalRepository.setPartner(mapper.map(user))
    }
}
