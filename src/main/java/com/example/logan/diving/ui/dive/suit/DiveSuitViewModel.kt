/*
 * Exposes the current dive's suit from DiveLocalRepository, and writes straight through to it on
 * set.
 */
package com.example.logan.diving.ui.dive.suit

import androidx.lifecycle.ViewModel
import dive.number.data.repository.DiveLocalRepository
import javax.inject.Inject
import model.DiveSuit

class DiveSuitViewModel @Inject constructor(private val diveLocalRepository: DiveLocalRepository) : ViewModel() {

    // Defaults the dive's suit to DRY when none is set yet
    var suit: DiveSuit
        get() {
            if (diveLocalRepository.getDive().suit == null) {
                diveLocalRepository.getDive().suit = DiveSuit.DRY
            }
            // Reading suit can therefore change the stored dive: the first read on a dive with no
            // suit saves DRY.
            return diveLocalRepository.getDive().suit!!
        }
        set(suit) {
            diveLocalRepository.getDive().suit = suit
        }
}
