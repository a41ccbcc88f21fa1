/*
 * Exposes a dive summary and a pending invitation count as LiveData, and both loads start on
 * construction. The summary is built from all stored dives inside an async Realm transaction and
 * posted from that background thread. Invitations are fetched only when the network is available
 * and the user is authorized.
 */
package com.example.logan.diving.mvvm.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.logan.diving.App
import dive.number.data.api.APIModel
import dive.number.data.database.dive.RDive

class ViewModelStatistic : ViewModel() {

    val statisticVisible = MutableLiveData<Boolean>()
    val statistic = MutableLiveData<Statistic>()
    val invitations = MutableLiveData<Int>()

    init {
        reloadStatistic()
        reloadInvitations()
    }

    fun reloadStatistic() {
        App.realm.executeTransactionAsync {
            // copyFromRealm gives unmanaged copies of the dives, detached from the transaction's
            // Realm.
            val dives = it.copyFromRealm(it.where(RDive::class.java).findAll())
            val statistic = createStatisticOfDives(dives)
            this.statistic.postValue(statistic)
            statisticVisible.postValue(statistic.isNotEmpty())
        }
    }

    fun reloadInvitations() {
        if (App.isNetworkAvailable && App.isAuthorized) {
            // Only the first list of the returned pair is counted.
            APIModel
                    .getInvitations(App.invitationsSyncTime) { unresolvedAndAccepted ->
                        invitations.value = unresolvedAndAccepted.first.count()
                    }
        }
    }


    private fun createStatisticOfDives(dives: List<RDive>): Statistic {
        val diveSiteIDs = HashSet<Int>()

        val totalDives = dives.count()
        var totalDiveMinutes = 0

        dives.forEach { d ->
            d.diveLocation?.let {
                // Location ids go into a set, so a site used by several dives counts once;
                // locationId must be non-null here.
                diveSiteIDs.add(it.locationId!!)
            }
            // A running total of minutes, e.g. 130 gives 2 hours 10 minutes.
            totalDiveMinutes += d.diveLength.toInt()
        }

        val hours = totalDiveMinutes / 60
        val min = totalDiveMinutes % 60
        // The same count fills both dives and totalDives.
        return Statistic(totalDives, totalDives, hours, min, diveSiteIDs.count())
    }

}
