/*
 * Reads and writes the depth of the dive held by DiveLocalRepository. getDepth writes 0.0 into the
 * stored dive when its depth is null, so later reads see a value.
 */
package com.example.logan.diving.ui.dive.depth

import androidx.lifecycle.ViewModel

import dive.number.data.repository.DiveLocalRepository

import javax.inject.Inject

class DiveDepthViewModel @Inject constructor(private val diveLocalRepository: DiveLocalRepository) :
    ViewModel() {

    fun getDepth(): Double {
        if (diveLocalRepository.getDive().depth == null)
            diveLocalRepository.getDive().depth = 0.0

        return diveLocalRepository.getDive().depth ?: 0.0
    }

    fun setDepth(value: Double) {
        diveLocalRepository.getDive().depth = value
    }
}
