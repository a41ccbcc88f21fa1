/*
 * Backs the create-dive flow by resetting the dive held in the repository and reporting that
 * dive's condition with its balloons. On creation it reads stored dives asynchronously and sets
 * isSmartLookRecordingRequired to true only when none exist.
 */
package com.example.logan.diving.ui.dive

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import dive.number.data.database.readDivesAsync
import dive.number.data.repository.DiveLocalRepository

import io.realm.Realm

import javax.inject.Inject

import kotlin.Pair

import model.BalloonModel
import model.DiveCondition

class CreateDiveViewModel @Inject constructor(
    private val repo: DiveLocalRepository,
    realm: Realm
) : ViewModel() {

    var isSmartLookRecordingRequired = MutableLiveData(false)

    init {
        // postValue can be called from any thread, unlike setting value directly.
        realm.readDivesAsync { isSmartLookRecordingRequired.postValue(it.isEmpty()) }
    }

    fun prepareNewDive() {
        repo.reset()
    }

    fun getConditionWithBalloons(): Pair<DiveCondition, List<BalloonModel>> {
        // A missing condition counts as UNKNOWN; for FREE the stored dive's balloons are cleared
        // in place, so the returned list is empty.
        val condition = repo.getDive().condition ?: DiveCondition.UNKNOWN
        if (condition == DiveCondition.FREE) {
            repo.getDive().balloons = listOf()
        }
        return Pair(condition, repo.getDive().balloons)
    }
}
