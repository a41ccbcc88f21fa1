/*
 * Holds the dive being edited in DiveLocalRepository and publishes its detail rows and save
 * results through LiveData. initViewModel must run first: it converts the DiveVm through two
 * reverse mappers, stores the result in the repository and posts the mapped rows. updateDive maps
 * the stored dive to an RDive and either writes it straight to Realm or, when authorized and
 * online, sends it to the API first. Each completed Realm write posts the dive to onEditSucceed.
 */
package com.example.logan.diving.ui.dive.edit

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.example.logan.diving.App
import com.example.logan.diving.mappers.DiveRealmMapper
import com.example.logan.diving.mappers.dive.DiveDetailsMapperVm
import com.example.logan.diving.model.DiveVm
import com.example.logan.diving.model.dive.details.DiveDetailsMarkerVm

import dive.number.data.api.APIModel
import dive.number.data.database.createOrUpdateDive
import dive.number.data.database.findLocationWithID
import dive.number.data.database.RealmService
import dive.number.data.database.dive.RDive
import dive.number.data.mapper.DiveMapper
import dive.number.data.repository.DiveLocalRepository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditDiveViewModel @Inject constructor(
    private val diveLocalRepository: DiveLocalRepository,
    private val detailsMapper: DiveDetailsMapperVm,
    private val realmService: RealmService,
    private val mapper: DiveMapper,
    private val diveRealmMapper: DiveRealmMapper,
) : ViewModel() {

    val onEditSucceed = MutableLiveData<RDive>()
    val diveDetails = MutableLiveData<List<DiveDetailsMarkerVm>>()

    fun initViewModel(diveVm: DiveVm) {
        // diveRealmMapper.reverse yields the Realm-side form and mapper.reverse turns that into
        // the model the repository stores, so the two calls must nest in this order.
        val diveModel = mapper.reverse(diveRealmMapper.reverse(diveVm))
        diveLocalRepository.setDive(diveModel)
        diveDetails.postValue(detailsMapper.map(diveModel))
    }

    fun updateDive() {
        val dive = mapper.map(diveLocalRepository.getDive())

        Log.d(TAG, "updateDive id: ${dive.id}")

        // Only the API branch sets sync to true; the local-only write keeps whatever sync value
        // the mapper produced.
        if (!App.isAuthorized || App.isNetworkAvailable.not()) {
            Log.d(TAG, "updateDive write in db without api call")
            saveDiveRealm(dive)
        } else {
            Log.d(TAG, "updateDive with api")

            APIModel.updateDive(
                dive,
                App.measureSystem,
                App.realm.findLocationWithID(dive.diveLocation?.locationId) != null,
            ) {
                Log.d(TAG, "updateDive write in db")
                dive.sync = true
                saveDiveRealm(dive)
            }
        }
    }

    /**
     * Uses a Realm instance of its own from realmService and closes it in the completion callback,
     * before posting the result.
     */
    private fun saveDiveRealm(dive: RDive) {
        val realm = realmService.get()
        createOrUpdateDive(realm, dive) {
            realm.close()
            onEditSucceed.postValue(dive)
        }
    }

    /**
     * Validity here means only that a location is set; it reads the repository, so initViewModel
     * must have run.
     */
    fun isDiveValid(): Boolean = diveLocalRepository.getDive().location != null

    fun reloadDiveDetails() {
        // Mapping runs on the Default dispatcher to keep the main thread free, and the result is
        // posted once it returns.
        viewModelScope.launch {
            val result = withContext(Dispatchers.Default) {
                detailsMapper.map(diveLocalRepository.getDive())
            }
            diveDetails.postValue(result)
        }
    }
}

internal const val TAG = "EditDiveViewModel"
