/*
 * Feeds statistic rows to a RecyclerView. Each position goes to the registered delegate whose
 * isForViewType claims its item, and list changes are diffed by AsyncListDifferDelegationAdapter
 * using DefaultDiffUtilCallback. Clicks on either header kind are forwarded to one optional
 * callback.
 */
package com.example.logan.diving.ui.statistic.tabs.list

import com.example.logan.diving.model.statistic.StatisticMarkerVm
import com.example.logan.diving.ui.statistic.tabs.list.delegate.AdapterStatisticDividerDelegate
import com.example.logan.diving.ui.statistic.tabs.list.delegate.AdapterStatisticHeaderDelegate
import com.example.logan.diving.ui.statistic.tabs.list.delegate.AdapterStatisticHoursHeaderDelegate
import com.example.logan.diving.ui.statistic.tabs.list.delegate.AdapterStatisticTitleDelegate
import com.example.logan.diving.ui.statistic.tabs.list.delegate.AdapterStatisticValueDelegate
import com.example.logan.diving.utils.diff.DefaultDiffUtilCallback
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

import javax.inject.Inject

class RecyclerAdapterStatistic @Inject constructor(
    headerDelegate: AdapterStatisticHeaderDelegate,
    hoursHeaderDelegate: AdapterStatisticHoursHeaderDelegate,
    titleDelegate: AdapterStatisticTitleDelegate,
    valueDelegate: AdapterStatisticValueDelegate,
    dividerDelegate: AdapterStatisticDividerDelegate
) : AsyncListDifferDelegationAdapter<StatisticMarkerVm>(DefaultDiffUtilCallback()) {

    init {
        // Only these five row kinds can be displayed; an item that none of the delegates claims
        // has nothing to render it.
        delegatesManager.apply {
            addDelegate(headerDelegate)
            addDelegate(hoursHeaderDelegate)
            addDelegate(titleDelegate)
            addDelegate(valueDelegate)
            addDelegate(dividerDelegate)
        }
        // The lambdas read callback when a header is tapped, not when they are created. A callback
        // set later, after the property below is initialized to null, still receives clicks, and
        // while it is null a tap is ignored.
        headerDelegate.onClick = { callback?.onHeaderClicked() }
        hoursHeaderDelegate.onClick = { callback?.onHeaderClicked() }
    }

    var callback: Callback? = null

    interface Callback {
        fun onHeaderClicked()
    }
}
