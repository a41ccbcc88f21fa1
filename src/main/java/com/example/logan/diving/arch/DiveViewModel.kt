/*
 * Holds the dive being edited and its chosen partner for screens sharing this ViewModel. prepare
 * must run before dive is read, and setting partner notifies partnerUpdatedCallback when one is
 * set.
 */
package com.example.logan.diving.arch

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import dive.number.data.database.dive.RDive
import dive.number.data.database.dive.RUser

class DiveViewModel : ViewModel(){
    private var partnerValue: RUser? = null
    lateinit var dive: RDive
    var partnerUpdatedCallback: ((RUser?) -> Unit)? = null

    var partner: RUser?
        get() = partnerValue
        set(value) {
            partnerValue = value
            partnerUpdatedCallback?.invoke(value)
        }

    var onDiveCreatedLiveData = MutableLiveData<RDive>()
    var onDiveUpdatedLiveData = MutableLiveData<RDive>()

    fun prepare(){
        dive = RDive()
    }
}

private const val TAG = "CreateOrUpdateViewModel"
