/*
 * Reads balloons from the local repository and keeps each balloon's slider level and angle in
 * memory, keyed by the balloon's identifier. Saving again for the same identifier replaces the
 * earlier entry, and the entries last only as long as this view model.
 */
package com.example.logan.diving.ui.dive.gas

import androidx.lifecycle.ViewModel
import dive.number.data.repository.DiveLocalRepository
import javax.inject.Inject
import model.BalloonModel

class DiveGasViewModel @Inject constructor (private val diveLocalRepository: DiveLocalRepository): ViewModel() {

    private val nitroxUISettingsByBalloon = HashMap<String, NitroxUISettings>()

    fun getBalloons(): ArrayList<BalloonModel> {
        return diveLocalRepository.getBalloons()
    }

    fun saveNitroxUISettings(balloon: BalloonModel, levelIndex: Int, angle: Double) {
        nitroxUISettingsByBalloon[balloon.identifier] = NitroxUISettings(levelIndex, angle)
    }

    fun clearNitroxUISettings(balloon: BalloonModel) {
        nitroxUISettingsByBalloon.remove(balloon.identifier)
    }

    fun getNitroxUISettings(balloon: BalloonModel): NitroxUISettings? {
        return nitroxUISettingsByBalloon[balloon.identifier]
    }
}
