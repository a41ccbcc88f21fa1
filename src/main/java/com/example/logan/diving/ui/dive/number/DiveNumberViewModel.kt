package com.example.logan.diving.ui.dive.number

import androidx.lifecycle.ViewModel

import com.example.logan.diving.App

import dive.number.data.repository.DiveLocalRepository

import java.util.Date

import javax.inject.Inject

/**
 * First step of the dive: its number and date, read from and written to the shared repository.
 */
class DiveNumberViewModel @Inject constructor(
    private val repo: DiveLocalRepository
) : ViewModel() {

    /**
     * A dive without a number (0) gets the next number in the log, the starting number plus the
     * dives stored so far, and keeps it from then on.
     */
    fun getNumber(): Int {
        // 0 stands for "no number yet", so a dive the user numbers 0 is renumbered on the next
        // read.
        if (repo.getNumber() == 0) {
            repo.setNumber(App.getActualDiveNumber())
        }
        return repo.getNumber()
    }

    fun setNumber(number: Int) {
        // Any Int is stored as given, with no range check here.
        repo.setNumber(number)
    }

    fun getDate(): Date = repo.getDate()

    fun setDate(date: Date) {
        repo.setDate(date)
    }
}
