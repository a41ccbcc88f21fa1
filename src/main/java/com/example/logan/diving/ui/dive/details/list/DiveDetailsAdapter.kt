/*
 * Shows a list of DiveDetailsMarkerVm rows by letting each of eleven injected delegates claim and
 * bind the item types it handles. The adapter extends AsyncListDifferDelegationAdapter with
 * DefaultDiffUtilCallback, so new lists are diffed against the old one before rows change. One
 * Callback set on the adapter is copied into every delegate, and a delegate's row clicks report to
 * it. Set the callback after construction. Until then every delegate holds null, and clicks do
 * nothing because of the safe calls.
 */
package com.example.logan.diving.ui.dive.details.list

import com.example.logan.diving.model.dive.details.DiveDetailsClickEvent
import com.example.logan.diving.model.dive.details.DiveDetailsMarkerVm
import com.example.logan.diving.ui.dive.details.list.delegate.DiveBalloonDelegate
import com.example.logan.diving.ui.dive.details.list.delegate.DiveConditionDelegate
import com.example.logan.diving.ui.dive.details.list.delegate.DiveDepthTimeDelegate
import com.example.logan.diving.ui.dive.details.list.delegate.DiveEmptyDelegate
import com.example.logan.diving.ui.dive.details.list.delegate.DiveNotesDelegate
import com.example.logan.diving.ui.dive.details.list.delegate.DiveNumberDateDelegate
import com.example.logan.diving.ui.dive.details.list.delegate.DivePartnerDelegate
import com.example.logan.diving.ui.dive.details.list.delegate.DiveSpotDelegate
import com.example.logan.diving.ui.dive.details.list.delegate.DiveSuitWeightDelegate
import com.example.logan.diving.ui.dive.details.list.delegate.DiveTemperatureDelegate
import com.example.logan.diving.ui.dive.details.list.delegate.DiveVisibilityDelegate
import com.example.logan.diving.utils.diff.DefaultDiffUtilCallback
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import javax.inject.Inject

class DiveDetailsAdapter @Inject constructor(
    private val dateDelegate: DiveNumberDateDelegate,
    private val diveSpotDelegate: DiveSpotDelegate,
    private val diveConditionDelegate: DiveConditionDelegate,
    private val diveDepthTimeDelegate: DiveDepthTimeDelegate,
    private val diveTemperatureDelegate: DiveTemperatureDelegate,
    private val diveBalloonDelegate: DiveBalloonDelegate,
    private val diveSuitWeightDelegate: DiveSuitWeightDelegate,
    private val diveVisibilityDelegate: DiveVisibilityDelegate,
    private val diveNotesDelegate: DiveNotesDelegate,
    private val divePartnerDelegate: DivePartnerDelegate,
    private val diveEmptyDelegate: DiveEmptyDelegate
) : AsyncListDifferDelegationAdapter<DiveDetailsMarkerVm>(DefaultDiffUtilCallback()) {

    /**
     * Tells the listener which field a row click asks to edit. Delegates call it with a
     * DiveDetailsClickEvent constant, for example BALLOON_GAS from the gas type container.
     */
    interface Callback {
        fun onEditClicked(event: DiveDetailsClickEvent)
    }

    // Propagated to every delegate so their click handlers reach the same listener
    var callback: Callback? = null
        set(value) {
            // Each delegate keeps its own copy, not a reference to this field. Replacing or
            // clearing the listener must go through this setter. Assigning one delegate's callback
            // directly would leave that delegate out of step with the others.
            field = value
            dateDelegate.callback = value
            diveSpotDelegate.callback = value
            diveConditionDelegate.callback = value
            diveDepthTimeDelegate.callback = value
            diveTemperatureDelegate.callback = value
            diveBalloonDelegate.callback = value
            diveSuitWeightDelegate.callback = value
            diveVisibilityDelegate.callback = value
            diveNotesDelegate.callback = value
            divePartnerDelegate.callback = value
            diveEmptyDelegate.callback = value
        }

    /**
     * Registration order sets the view type number the manager gives each delegate. It is also the
     * order in which delegates are asked isForViewType, and the first one that answers true binds
     * the row. An item no delegate claims makes the manager throw.
     */
    init {
        delegatesManager.addDelegate(dateDelegate)
        delegatesManager.addDelegate(diveSpotDelegate)
        delegatesManager.addDelegate(diveConditionDelegate)
        delegatesManager.addDelegate(diveDepthTimeDelegate)
        delegatesManager.addDelegate(diveTemperatureDelegate)
        delegatesManager.addDelegate(diveBalloonDelegate)
        delegatesManager.addDelegate(diveSuitWeightDelegate)
        delegatesManager.addDelegate(diveVisibilityDelegate)
        delegatesManager.addDelegate(diveNotesDelegate)
        delegatesManager.addDelegate(divePartnerDelegate)
        delegatesManager.addDelegate(diveEmptyDelegate)
    }
}
