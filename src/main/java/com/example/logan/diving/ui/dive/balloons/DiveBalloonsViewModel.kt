/*
 * Passes balloon lists between the dive screens and DiveLocalRepository; balloons reads the
 * repository on every access, and setBalloons writes a whole list back.
 */
package com.example.logan.diving.ui.dive.balloons

import androidx.lifecycle.ViewModel

import dive.number.data.repository.DiveLocalRepository

import javax.inject.Inject

import model.BalloonModel

class DiveBalloonsViewModel @Inject constructor(
    private val diveLocalRepository: DiveLocalRepository
) : ViewModel() {

    val balloons: ArrayList<BalloonModel>
        get() = diveLocalRepository.getBalloons()

    fun setBalloons(balloons: List<BalloonModel>) {
        diveLocalRepository.setBalloons(balloons)
    }

}
