/*
 * Exposes the current dive's ballast from DiveLocalRepository, putting defaultBallastCount in
 * place of zero, and a measurement-system flag.
 */
package com.example.logan.diving.ui.dive.ballast

import androidx.lifecycle.ViewModel

import com.example.logan.diving.App
import com.example.logan.diving.extensions.defaultBallastCount

import dive.number.data.repository.DiveLocalRepository

import javax.inject.Inject

class DiveBallastViewModel @Inject constructor(
    private val diveLocalRepository: DiveLocalRepository
) : ViewModel() {

    /**
     * The getter writes the default into the repository's dive when the stored value is zero, so a
     * plain read can change stored state; the setter goes through setBallast.
     */
    var ballast: Int
        get() {
            // A zero ballast is replaced by the stored default count
            if (diveLocalRepository.getDive().ballast == 0) {
                diveLocalRepository.getDive().ballast = defaultBallastCount
            }
            return diveLocalRepository.getDive().ballast ?: defaultBallastCount
        }
        set(value) {
            diveLocalRepository.setBallast(value)
        }

    /**
     * Read once when the view model is created, so later changes to App.isImperialMeasureSystem
     * are not seen by this instance.
     */
    var isImperialMeasureSystem: Boolean = App.isImperialMeasureSystem
}
