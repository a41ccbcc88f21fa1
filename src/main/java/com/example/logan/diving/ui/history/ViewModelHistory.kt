/*
 * Builds the dive history list for a screen from two sources: local dives read from Realm, and
 * dive invitations and accepted dives fetched from the API when the user is authorized and the
 * network is up. reload() starts both reads, and each callback stores its results in fields and
 * calls updateUI. updateUI concatenates those fields in a fixed order and posts the result to
 * liveData. The click handlers accept, reject, merge or delete dives, and most of them end by
 * calling reload so the list is rebuilt.
 */
package com.example.logan.diving.ui.history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.example.logan.diving.App
import com.example.logan.diving.mappers.DiveRealmMapper
import com.example.logan.diving.mappers.history.InvitationVmMapper
import com.example.logan.diving.model.DiveVm
import com.example.logan.diving.model.DivingHistoryMarkerVm
import com.example.logan.diving.model.history.AcceptedDiveVm
import com.example.logan.diving.model.history.AcceptedDivesHeaderVm
import com.example.logan.diving.model.history.DiveInvitationHeaderVm
import com.example.logan.diving.model.history.DiveInvitationVm
import com.example.logan.diving.model.history.EmptyVm
import com.example.logan.diving.model.history.MergeDiveVm
import com.example.logan.diving.model.history.MergeNewDiveVm
import com.example.logan.diving.model.history.PartnerVm

import dive.number.data.api.APIModel
import dive.number.data.api.model.DiveApi
import dive.number.data.database.adjustMeasureSystem
import dive.number.data.database.asRealmDive
import dive.number.data.database.deleteDive
import dive.number.data.database.readDiveWithDateAsync
import dive.number.data.database.readDivesAsync
import dive.number.data.database.updateDiveAsync
import dive.number.data.database.writeNewDiveAsync
import dive.number.data.database.dive.RDive
import dive.number.data.model.MeasureSystem

import io.realm.Realm

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ViewModelHistory @Inject constructor(
    private val mapper: DiveRealmMapper,
    private val invitationMapper: InvitationVmMapper,
    private val realm: Realm
) : ViewModel() {

    /**
     * One-shot commands for the view; SCROLL_RECYCLER_TOP is the only value posted here.
     */
    var viewActions = MutableLiveData<Action>()

    private val measureSystem: MeasureSystem = App.measureSystem

    private val startingNumber = App.startingDiveNumber

    /**
     * Holds the mapped local dives, or a single EmptyVm when there are none, and is rebuilt on
     * each Realm read.
     */
    private val historyItems = mutableListOf<DivingHistoryMarkerVm>()

    // empty by default, filled when the invitation header is clicked, cleared on reload
    private val invitationDives = mutableListOf<DivingHistoryMarkerVm>()

    /**
     * Both headers are set only from a non-empty API response, so a later empty response leaves
     * the earlier value in place.
     */
    private var acceptedDivesHeader: AcceptedDivesHeaderVm? = null
    private var invitationHeader: DiveInvitationHeaderVm? = null

    /**
     * Stays empty until the accepted dives header is clicked.
     */
    private var acceptedDives: List<AcceptedDiveVm> = mutableListOf()
    val liveData = MutableLiveData<List<DivingHistoryMarkerVm>>()

    /**
     * Set to true before the invite and delete network actions and reset to false by every
     * updateUI.
     */
    var progress = MutableLiveData<Boolean>()

    init {
        reload()
    }

    fun reload() {
        invitationDives.clear()

        realm.readDivesAsync { dives ->

            // newest dive gets the highest number
            dives.forEachIndexed { index, dive ->
                dive.number = (dives.size + startingNumber - 1 - index).toLong()
            }

            // Units are converted before mapping so the view models show values in the app's
            // measure system.
            dives.forEach { it.adjustMeasureSystem(measureSystem) }

            historyItems.clear()
            historyItems.addAll(mapper.mapList(dives))

            if (historyItems.isEmpty()){ historyItems.add(EmptyVm())}

            updateUI(true)
        }

        // This runs alongside the Realm read, and either callback may finish first; each one posts
        // the full merged list.
        if (App.isAuthorized && App.isNetworkAvailable) {
            APIModel.getInvitations(App.invitationsSyncTime) { (invitations, acceptedDives) ->

                if (invitations.isNotEmpty()) {
                    invitationHeader = DiveInvitationHeaderVm(invitationMapper.mapList(invitations))
                }

                if (acceptedDives.isNotEmpty()) {
                    acceptedDivesHeader = AcceptedDivesHeaderVm(invitationMapper.mapList(acceptedDives))
                }

                updateUI(true)
            }
        }
    }

    /**
     * Uses postValue because it is called from async callbacks as well as from the main thread.
     */
    private fun updateUI(scrollTop: Boolean = false) {

        val list = mutableListOf<DivingHistoryMarkerVm>()

        invitationHeader?.let { list.add(it) }

        list.addAll(invitationDives)

        acceptedDivesHeader?.let { list.add(it) }

        list.addAll(acceptedDives)
        list.addAll(historyItems)

        liveData.postValue(list)
        progress.postValue(false)

        if (scrollTop) {
            viewActions.postValue(Action.SCROLL_RECYCLER_TOP)
        }
    }

    private fun offerMergeDives(dives: List<RDive>, item: DiveInvitationVm) {
        val mergeVmList = mutableListOf<DivingHistoryMarkerVm>()

        for (dive in dives) {
            mergeVmList.add(MergeDiveVm(item.apiDive, dive, mapper.map(dive)))
        }

        // option to accept the invitation as a new dive
        mergeVmList.add(MergeNewDiveVm(item.apiDive, item.inviter))

        // The merge rows are inserted right after the clicked invitation among the expanded
        // invitations.
        val invitationIndex = invitationDives.indexOf(item)

        // If the clicked invitation is at index 2 and two local dives match, the merge rows go to
        // indexes 3 and 4 and the new-dive option goes to 5. If the item is not found, indexOf
        // returns -1 and the rows go at the front.
        invitationDives.addAll(invitationIndex + 1, mergeVmList)

        // Scrolls nowhere, so the view stays near the expanded invitation.
        updateUI()
    }

    /**
     * Accepts on the server first, then stores the dive locally with the inviter as its partner
     * and reloads.
     */
    fun acceptNewDive(dive: DiveApi, inviter: PartnerVm) {

        progress.postValue(true)

        APIModel.acceptInvitation(dive.id) {

            val realmDive = dive.asRealmDive(realm)
            realmDive.partner = inviter.id

            realm.writeNewDiveAsync(realmDive) {
                reload()
            }
        }
    }

    fun onDeleteDiveClicked(item: DiveVm) {

        // When authorized, the local delete runs only after the server delete callback.
        if (App.isAuthorized) {
            APIModel.deleteDive(item.id) {
                realm.deleteDive(item.id) {
                    reload()
                }
            }
        } else {
            realm.deleteDive(item.id) {
                reload()
            }
        }
    }

    fun onInvitationHeaderClicked(item: DiveInvitationHeaderVm) {
        // The header is replaced by its own invitation rows in the list.
        invitationHeader = null
        invitationDives.clear()
        invitationDives.addAll(item.dives)
        updateUI(true)
    }

    fun onAcceptDiveInvitationClicked(item: DiveInvitationVm) {
        // Dives are matched by their original date: with no local match the invitation becomes a
        // new dive, otherwise merge choices are offered.
        realm.readDiveWithDateAsync(item.dive.dateOriginal) { dives ->

            if (dives.isEmpty()) {
                acceptNewDive(item.apiDive, item.inviter)
            } else {
                offerMergeDives(dives, item)
            }
        }
    }

    fun onRejectDiveInvitationClicked(item: DiveInvitationVm) {
        progress.postValue(true)
        APIModel.rejectInvitation(item.dive.id) {
            reload()
        }
    }

    fun onAcceptInvitationWithMergeClicked(mergeVm: MergeDiveVm) {
        APIModel.acceptInvitation(mergeVm.newApiDive.id) {
            val dive = mergeVm.newApiDive.asRealmDive(realm)
            // Keeping the existing dive's id makes updateDiveAsync overwrite that local dive with
            // the invitation's data.
            dive.id = mergeVm.existingDive.id

            realm.updateDiveAsync(dive) {
                reload()
            }
        }
    }


    fun onAcceptedDiveHeaderClicked(item: AcceptedDivesHeaderVm) {

        // The empty callback ignores the result.
        APIModel.markInvitationViewed { }

        // Builds the rows on the IO dispatcher, then assigns acceptedDives and refreshes on Main.
        // The header row stays above the new rows.
        viewModelScope.launch {

            val dives = mutableListOf<AcceptedDiveVm>()

            withContext(Dispatchers.IO) {
                dives.addAll(item.dives.map { AcceptedDiveVm(it.id, it.dive.diveLocation, it.inviter, it.dive.date) })
            }

            withContext(Dispatchers.Main) {
                acceptedDives = dives
                updateUI()
            }
        }
    }

    enum class Action {
        SCROLL_RECYCLER_TOP
    }
}
