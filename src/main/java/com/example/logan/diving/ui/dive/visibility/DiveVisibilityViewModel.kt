/*
 * Reads and writes the current dive's visibility through the local dive repository.
 */
package com.example.logan.diving.ui.dive.visibility

import androidx.lifecycle.ViewModel
import com.example.logan.diving.App
import dive.number.data.repository.DiveLocalRepository
import javax.inject.Inject

class DiveVisibilityViewModel @Inject constructor(private val diveLocalRepository: DiveLocalRepository) : ViewModel() {
    /**
     * Captured once from App when the view model is created.
     */
    val isImperialMeasureSystem = App.isImperialMeasureSystem

    fun setVisibility(visibility: Int) {
        diveLocalRepository.getDive().visibility = visibility
    }

    /**
     * A missing visibility is stored as 0 before being returned, so callers always get a number.
     */
    fun getVisibility(): Int {
        if (diveLocalRepository.getDive().visibility == null) {
            diveLocalRepository.getDive().visibility = 0
        }
        return diveLocalRepository.getDive().visibility ?: 0
    }
}
