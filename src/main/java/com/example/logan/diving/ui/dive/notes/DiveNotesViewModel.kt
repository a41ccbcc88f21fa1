/*
 * Connects the notes page to DiveLocalRepository without holding any state of its own. Each getter
 * reads the repository's current dive or location, and each setter writes back immediately.
 * Ratings are passed in as Int and returned as Float for RatingBar.
 */
package com.example.logan.diving.ui.dive.notes

import androidx.lifecycle.ViewModel
import dive.number.data.repository.DiveLocalRepository
import javax.inject.Inject

class DiveNotesViewModel @Inject constructor(
        private val diveLocalRepository: DiveLocalRepository
) : ViewModel(){

    /**
     * Returns null when the repository has no location.
     */
    fun getLocationTitle(): String? = diveLocalRepository.getLocation()?.title

    /**
     * Missing notes are read as an empty string, so the fragment's setSelection receives 0.
     */
    fun getNotes(): String = diveLocalRepository.getDive().notes ?: ""
    fun setNotes(notes: String) {
        // Notes are written by changing the dive object from getDive directly, while ratings go
        // through repository setters.
        diveLocalRepository.getDive().notes = notes
    }

    fun setSpotRating(rating: Int) {
        diveLocalRepository.setSpotRating(rating)
    }

    fun getSpotRating(): Float = diveLocalRepository.getDive().spotRating.toFloat()

    fun setUnderworldRating(rating: Int) {
        diveLocalRepository.setUnderworldRating(rating)
    }

    fun getUnderworldRating(): Float = diveLocalRepository.getDive().underworldRating.toFloat()

    fun setPoultryRating(rating: Int) {
        diveLocalRepository.setPoultryRating(rating)
    }

    fun getPoultryRating(): Float = diveLocalRepository.getDive().poultryRating.toFloat()
}
