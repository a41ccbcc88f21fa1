/*
 * Pulls spot and dive changes from the server into the local Realm database and pushes local dives
 * that are not yet synchronized. sync registers the device and FCM token, then, only when the user
 * is authorized and the network is up, starts spot paging, dive paging and the upload together.
 * Each runs through its own callbacks, so their completion order is not fixed. Paged pulls store
 * the returned synchronize_time in App and request again until the server reports fully.
 * onSyncComplete is the only signal out, and only the dive pull sets it.
 */
package com.example.logan.diving.arch

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.logan.diving.App
import com.google.firebase.iid.FirebaseInstanceId
import dive.number.data.api.APIModel
import dive.number.data.api.model.DiveApi
import dive.number.data.api.model.Spot
import dive.number.data.database.asRealmDive
import dive.number.data.database.deleteDives
import dive.number.data.database.deleteSpots
import dive.number.data.database.findLocationWithID
import dive.number.data.database.getNotSynchronizedDives
import dive.number.data.database.insertOrUpdateDives
import dive.number.data.database.insertOrUpdateSpots
import dive.number.data.database.replaceDiveAfterSynchronization
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class SyncViewModel : ViewModel() {

    /**
     * Set to true only once the dive pull reaches a page with fully; if a dive response has no
     * dives, the callback is skipped and this is never set.
     */
    var onSyncComplete = MutableLiveData<Boolean>()

    fun sync() {
        // Send FCM token
        FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener {
            val token = it.token
            APIModel.sendFCMToken(token)
        }
        APIModel.setDevice { }
        if(App.isAuthorized && App.isNetworkAvailable) {
            syncSpots()
            syncDives {
                onSyncComplete.value = true
            }
            sendNotSynchronizedDives()
        }
    }

    /**
     * The sync time is saved before the recursive call, so each next page is requested from the
     * time the previous page returned. The callback travels down the recursion and fires only on
     * the last page.
     */
    private fun syncDives(callback: () -> Unit): Unit = APIModel.synchronizeDives(App.diveSyncTime) { response ->

        if (response.dives.isNullOrEmpty()) {
            return@synchronizeDives
        }


        viewModelScope.launch(Dispatchers.Main) {
            val realm = App.realm
            val newDives = mutableListOf<DiveApi>()
            val delDives = mutableListOf<DiveApi>()

            // Split dives into deleted ones and the rest
            // Uses default dispatcher
            // Both lists are ready to save
            async(Dispatchers.Default) {
                response.dives?.forEach {
                    if (it.deleted)
                        delDives.add(it)
                    else
                        newDives.add(it)
                }
            }.await()

            realm.insertOrUpdateDives(newDives)
            realm.deleteDives(delDives)

            App.diveSyncTime = response.synchronize_time
            if (!response.fully)
                syncDives(callback)
            else
                callback()
        }
    }

    /**
     * Unlike dives, there is no empty check: a null spot list still stores the new sync time, and
     * paging continues until fully is true.
     */
    private fun syncSpots(): Unit = APIModel.synchronizeSpots(App.spotSyncTime) { spots ->
        viewModelScope.launch(Dispatchers.Main) {
            val realm = App.realm
            val newSpots = mutableListOf<Spot>()
            val delSpots = mutableListOf<Spot>()

            async(Dispatchers.Default) {
                spots.spots?.forEach {
                    if (it.deleted)
                        delSpots.add(it)
                    else
                        newSpots.add(it)
                }
            }.await()

            realm.insertOrUpdateSpots(newSpots)
            realm.deleteSpots(delSpots)
            App.spotSyncTime = spots.synchronize_time
            if (!spots.fully) {
                syncSpots()
            }
        }
    }

    private fun sendNotSynchronizedDives() {
        val realm = App.realm
        val measureSystem = App.measureSystem
        realm.getNotSynchronizedDives { dives ->
            dives.forEach {
                // The flag tells the server whether the dive's location already exists locally; a
                // null locationId is passed as it is.
                val existInDb = App.realm.findLocationWithID(it.diveLocation?.locationId) != null
                APIModel.createDive(it, measureSystem, existInDb) { diveApi ->
                    val realmDive = diveApi.asRealmDive(realm)
                    realmDive.sync = true
                    // The server's copy, marked sync, replaces the local dive stored under its old
                    // id.
                    realm.replaceDiveAfterSynchronization(it.id, realmDive)
                }
            }
        }
    }
}
