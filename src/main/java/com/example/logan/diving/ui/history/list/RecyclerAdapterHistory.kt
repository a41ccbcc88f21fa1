/*
 * Shows the dive history as one mixed list, picking a row delegate for each item type and diffing
 * updates off the main thread through AsyncListDifferDelegationAdapter with
 * DefaultDiffUtilCallback. The constructor registers every delegate, and setting callback later
 * pushes one click handler into the delegates that take it. A swipe hook on DiveDelegate keeps a
 * weak handle to the last swiped row, so opening a new row closes the old one.
 */
package com.example.logan.diving.ui.history.list

import android.view.View
import com.example.logan.diving.model.DiveVm
import com.example.logan.diving.model.DivingHistoryMarkerVm
import com.example.logan.diving.model.history.AcceptedDivesHeaderVm
import com.example.logan.diving.model.history.DiveInvitationHeaderVm
import com.example.logan.diving.model.history.DiveInvitationVm
import com.example.logan.diving.model.history.MergeDiveVm
import com.example.logan.diving.model.history.MergeNewDiveVm
import com.example.logan.diving.ui.history.list.delegate.AcceptedDiveDelegate
import com.example.logan.diving.ui.history.list.delegate.AcceptedDiveHeaderDelegate
import com.example.logan.diving.ui.history.list.delegate.DiveDelegate
import com.example.logan.diving.ui.history.list.delegate.DiveInvitationDelegate
import com.example.logan.diving.ui.history.list.delegate.DiveInvitationHeaderDelegate
import com.example.logan.diving.ui.history.list.delegate.EmptyDelegate
import com.example.logan.diving.ui.history.list.delegate.MergeAsNewDiveDelegate
import com.example.logan.diving.ui.history.list.delegate.MergeDiveDelegate
import com.example.logan.diving.utils.diff.DefaultDiffUtilCallback
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import java.lang.ref.WeakReference
import javax.inject.Inject
import ru.rambler.libs.swipe_layout.SwipeLayout

class RecyclerAdapterHistory @Inject constructor(
    private val diveDelegate: DiveDelegate,
    acceptedDiveDelegate: AcceptedDiveDelegate,
    private val emptyDelegate: EmptyDelegate,
    private val invitationHeaderDelegate: DiveInvitationHeaderDelegate,
    private val invitationDelegate: DiveInvitationDelegate,
    private val acceptedDiveHeaderDelegate: AcceptedDiveHeaderDelegate,
    private val mergeAsNewDiveDelegate: MergeAsNewDiveDelegate,
    private val mergeDiveDelegate: MergeDiveDelegate
) : AsyncListDifferDelegationAdapter<DivingHistoryMarkerVm>(DefaultDiffUtilCallback()){

    /**
     * Delegates are registered in a fixed order, and each one's isForViewType tests for a
     * different item type, so each item matches one delegate.
     */
    init {
        delegatesManager.addDelegate(diveDelegate)
        delegatesManager.addDelegate(acceptedDiveDelegate)
        delegatesManager.addDelegate(emptyDelegate)
        delegatesManager.addDelegate(invitationHeaderDelegate)
        delegatesManager.addDelegate(invitationDelegate)
        delegatesManager.addDelegate(acceptedDiveHeaderDelegate)
        delegatesManager.addDelegate(mergeAsNewDiveDelegate)
        delegatesManager.addDelegate(mergeDiveDelegate)

        // Only one row may stay swiped open: reset the previous one when another is swiped
        diveDelegate.setSwipeLayoutCallback(object : SwipeLayoutCallback {
            override fun onSwiped(layout: SwipeLayout) {
                // get() is null once the old row is collected, and takeIf skips a repeat swipe of
                // the same row; e.g. row A open and then row B swiped resets A, while swiping A
                // again leaves it alone.
                swipeLayout?.get().takeIf { it != layout }?.animateReset()
                swipeLayout = WeakReference(layout)
            }
        })
    }

    /**
     * Every delegate here except AcceptedDiveDelegate gets this handler. Delegates read their own
     * callback when a click happens, so a handler set after rows are bound still reaches them.
     */
    var callback: Callback? = null
        set(value) {
            field = value
            diveDelegate.callback = value
            emptyDelegate.callback = value
            invitationHeaderDelegate.callback = value
            invitationDelegate.callback = value
            acceptedDiveHeaderDelegate.callback = value
            mergeAsNewDiveDelegate.callback = value
            mergeDiveDelegate.callback = value
        }
    /**
     * Held weakly so the adapter does not keep a recycled or detached row view alive.
     */
    private var swipeLayout: WeakReference<SwipeLayout>? = null

    /**
     * Actions are grouped by the row kind that raises them: dives, invitations, the accepted-dives
     * header and the dive merge choices.
     */
    interface Callback {
        fun onDelete(item: DiveVm)
        fun onEditClicked(item: DiveVm)
        fun onShare(item: DiveVm)
        fun onCreateNewDive(view: View)

        fun onInvitationHeaderClick(item: DiveInvitationHeaderVm)
        fun onAcceptInvitationClicked(item: DiveInvitationVm)
        fun onRejectInvitationClicked(item: DiveInvitationVm)

        fun onAcceptedDiveHeaderClicked(item: AcceptedDivesHeaderVm)

        fun onSaveDiveWithMerge(mergeVm: MergeDiveVm)
        fun onSaveDiveAsNew(item: MergeNewDiveVm)
    }

    interface SwipeLayoutCallback {
        fun onSwiped(layout: SwipeLayout)
    }
}
