/*
 * Passes the dive condition straight to DiveLocalRepository and reads it back. It keeps no state
 * of its own, so the value returned is whatever the repository holds.
 */
package com.example.logan.diving.ui.dive.condition

import androidx.lifecycle.ViewModel
import dive.number.data.repository.DiveLocalRepository
import javax.inject.Inject
import model.DiveCondition

class DiveConditionViewModel @Inject constructor(
    private val diveLocalRepository: DiveLocalRepository,
) : ViewModel() {

    fun setCondition(condition: DiveCondition) {
        diveLocalRepository.setCondition(condition)
    }

    fun getCondition(): DiveCondition? {
        return diveLocalRepository.getCondition()
    }
}
