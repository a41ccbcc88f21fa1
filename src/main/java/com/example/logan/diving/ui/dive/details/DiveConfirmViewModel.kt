/*
 * Holds the dive that is being confirmed and saves it. On creation the repository's dive is mapped
 * to detail markers on a background dispatcher, and the result is posted to diveDetails.
 * createDive maps the dive to an RDive. When online it uploads the dive, and in the upload
 * callback it marks the dive synced and takes the server id before saving to Realm; offline it
 * saves the dive unchanged. After the Realm write, the location id is stored in App and the dive
 * is posted to diveCreatedData.
 */
package com.example.logan.diving.ui.dive.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.example.logan.diving.App
import com.example.logan.diving.mappers.dive.DiveDetailsMapperVm
import com.example.logan.diving.model.dive.details.DiveDetailsMarkerVm

import dive.number.data.api.APIModel
import dive.number.data.database.createOrUpdateDive
import dive.number.data.database.dive.RDive
import dive.number.data.database.findLocationWithID
import dive.number.data.database.RealmService
import dive.number.data.mapper.DiveMapper
import dive.number.data.repository.DiveLocalRepository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import model.DiveModel

class DiveConfirmViewModel @Inject constructor(
        internal val diveLocalRepository: DiveLocalRepository,
        private var realmService: RealmService,
        internal val detailsMapper: DiveDetailsMapperVm,
        private val diveMapper: DiveMapper
) : ViewModel() {

    val isLoading = MutableLiveData<Boolean>()
    val diveCreatedData = MutableLiveData<RDive>()
    val diveDetails = MutableLiveData<List<DiveDetailsMarkerVm>>()

    init {
        reloadDiveDetails()
    }

    fun getDive(): DiveModel =
            diveLocalRepository.getDive()

    fun createDive() {
        val diveToUpload = diveMapper.map(diveLocalRepository.getDive())
        val isOnline = App.isNetworkAvailable

        when {
            isOnline -> {
                APIModel.createDive(diveToUpload, measureSystem = App.measureSystem,
                        updateSpot = App.realm.findLocationWithID(diveToUpload.diveLocation?.locationId) != null) {
                    diveToUpload.sync = true
                    // The server's id replaces the mapped id, so the saved record matches the
                    // uploaded dive.
                    diveToUpload.id = it.id.toLong()

                    saveDiveRealm(diveToUpload)
                }
            }
            else -> saveDiveRealm(diveToUpload)
        }
    }

    private fun saveDiveRealm(dive: RDive) {
        realmService.get().run {
            // The Realm instance from realmService is closed only inside the completion callback,
            // so it stays open until the write reports back.
            createOrUpdateDive(this, dive) {
                close()
                dive.diveLocation?.let {
                    App.latestLocationID = it.locationId
                }
                // postValue can be called from any thread, so it works whatever thread the
                // completion callback runs on.
                diveCreatedData.postValue(dive)
            }
        }
    }

    fun reloadDiveDetails() {
        viewModelScope.launch {
            // The mapping runs on Dispatchers.Default to keep it off the main thread, and only the
            // finished list is posted.
            val result = withContext(Dispatchers.Default) {
                detailsMapper.map(getDive())
            }

            this@DiveConfirmViewModel.diveDetails.postValue(result)
        }
    }
}

private const val TAG = "DiveConfirmViewModel"
