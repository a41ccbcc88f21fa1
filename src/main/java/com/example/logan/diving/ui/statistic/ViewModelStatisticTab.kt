/*
 * Reads dives from Realm and turns them into statistic markers for one scope, which are published
 * through detailsItems. Call init before observing. It fixes the mapper's scope and then starts an
 * async read. Each result is mapped off the main thread and then posted.
 */
package com.example.logan.diving.ui.statistic

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.example.logan.diving.mappers.statistic.StatisticVmMapper
import com.example.logan.diving.model.statistic.StatisticMarkerVm

import dive.number.data.database.readDivesAsync
import dive.number.data.database.dive.RDive

import io.realm.Realm

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ViewModelStatisticTab @Inject constructor(
    private val realm: Realm,
    private val mapper: StatisticVmMapper
) : ViewModel() {

    val detailsItems: MutableLiveData<List<StatisticMarkerVm>> =
            MutableLiveData()

    fun init(scope: StatisticScope) {
        // The scope must be set before the read starts, since the mapper uses it when the read's
        // results arrive.
        mapper.setScope(scope)
        realm.readDivesAsync { updateUI(it) }
    }

    private fun updateUI(items: List<out RDive>) {
        viewModelScope.launch {
            // Mapping runs on the IO dispatcher so a large dive list does not block the main
            // thread.
            val details = withContext(Dispatchers.IO) {
                mapper.map(items)
            }

            withContext(Dispatchers.Main) {
                detailsItems.postValue(details)
            }
        }
    }
}
