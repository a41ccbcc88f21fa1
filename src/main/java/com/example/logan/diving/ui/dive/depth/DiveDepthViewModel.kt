package com.example.logan.diving.ui.dive.depth

import androidx.lifecycle.ViewModel

import dive.number.data.repository.DiveLocalRepository

import javax.inject.Inject

class DiveDepthViewModel @Inject constructor(private val diveLocalRepository: DiveLocalRepository) :
    ViewModel() {

    /**
     * A missing depth is stored as 0.0 before it is read, so the dive model always holds a value
     * from then on.
     */
    fun getDepth(): Double {
        if (diveLocalRepository.dive.getDepth() == null)
            diveLocalRepository.dive.setDepth(0.0)

        return diveLocalRepository.dive.getDepth() ?: 0.0
    }

    fun setDepth(value: Double) {
        diveLocalRepository.dive.setDepth(value)
    }
}
