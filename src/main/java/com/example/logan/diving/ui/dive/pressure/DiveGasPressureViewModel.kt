/*
 * Gives the gas pressure screens the dive's balloons, read from the injected local repository on
 * each call.
 */
package com.example.logan.diving.ui.dive.pressure

import androidx.lifecycle.ViewModel
import dive.number.data.repository.DiveLocalRepository
import javax.inject.Inject
import model.BalloonModel

class DiveGasPressureViewModel @Inject constructor(
    private val diveLocalRepository: DiveLocalRepository
) : ViewModel() {
    fun getBalloons(): ArrayList<BalloonModel> = diveLocalRepository.getBalloons()
}
