/*
 * Reads and writes the current dive's length in minutes through the local dive repository.
 */
package com.example.logan.diving.ui.dive.time

import androidx.lifecycle.ViewModel
import dive.number.data.repository.DiveLocalRepository
import javax.inject.Inject

class DiveTimeViewModel @Inject constructor(private val diveLocalRepository: DiveLocalRepository) : ViewModel() {

    fun setDiveLength(diveTime: Int) {
        diveLocalRepository.getDive().time = diveTime
    }

    /**
     * A missing time on the dive is first stored as 15, but the value returned comes from the
     * repository's own time property, falling back to 0.
     */
    fun getTime(): Int {
        if (diveLocalRepository.getDive().time == null) {
            diveLocalRepository.getDive().time = 15
        }
        return diveLocalRepository.time ?: 0
    }
}
