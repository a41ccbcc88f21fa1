/*
 * Shows the dive history list in a sliding panel and forwards list actions to a ViewModel or to
 * other screens. Dagger supplies the list adapter and the ViewModel factory. onCreate wires the
 * ViewModel's progress, scroll-action and list LiveData to the activity and the views.
 * onViewCreated attaches the adapter and pull-to-refresh. Adapter callbacks either call matching
 * ViewModel methods or open the edit, export or new-dive screens. The target fragment set in
 * newInstance is asked to start a new dive and to reload statistics.
 */
package com.example.logan.diving.ui.history

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.example.logan.diving.MainActivity
import com.example.logan.diving.R
import com.example.logan.diving.activities.ExportPDFActivity
import com.example.logan.diving.extensions.hideProgress
import com.example.logan.diving.extensions.showProgress
import com.example.logan.diving.model.DiveVm
import com.example.logan.diving.model.DivingHistoryMarkerVm
import com.example.logan.diving.model.history.AcceptedDivesHeaderVm
import com.example.logan.diving.model.history.DiveInvitationHeaderVm
import com.example.logan.diving.model.history.DiveInvitationVm
import com.example.logan.diving.model.history.MergeDiveVm
import com.example.logan.diving.model.history.MergeNewDiveVm
import com.example.logan.diving.ui.BaseSlidingFragment
import com.example.logan.diving.ui.dive.edit.EditDiveFragment
import com.example.logan.diving.ui.history.list.RecyclerAdapterHistory
import com.example.logan.diving.ui.main.FragmentMainCallback
import com.example.logan.diving.utils.AnimationUtils
import com.example.logan.diving.utils.bundleOf
import dagger.android.support.AndroidSupportInjection
import dive.number.data.database.dive.RDive
import javax.inject.Inject

class FragmentHistory :
        BaseSlidingFragment(),
        RecyclerAdapterHistory.Callback,
        FragmentHistoryCallback {
    @Inject
    lateinit var adapter: RecyclerAdapterHistory
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private lateinit var viewModel: ViewModelHistory

    override fun onCreateSlidingView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.diving_history_layout, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that adapter and factory are set before any line
        // below reads them.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Row clicks in the list reach this fragment through the adapter's Callback interface.
        adapter.callback = this
        // The ViewModel is scoped to this fragment, so it outlives configuration changes that
        // recreate the view.
        viewModel = ViewModelProvider(this, factory).get(ViewModelHistory::class.java)
        // The boolean progress stream shows or hides the activity-wide progress indicator.
        viewModel.progress.observe(this, Observer{ progress ->
            if (progress) {
                baseActivity.showProgress()
            } else {
                baseActivity.hideProgress()
            }
        })
        viewModel.viewActions.observe(this, Observer {
            when (it) {
                ViewModelHistory.Action.SCROLL_RECYCLER_TOP -> {
                    // The scroll runs 500 ms later, and the view is looked up again with safe
                    // calls because the fragment's view may be gone by then.
                    requireView().findViewById<RecyclerView>(R.id.recyclerView).postDelayed({
                        view?.findViewById<RecyclerView>(R.id.recyclerView)?.smoothScrollToPosition(0)
                    }, 500)
                }
            }
        })
        // Each new list replaces the adapter's items and ends any refresh spinner that loadHistory
        // started.
        viewModel.liveData.observe(this, Observer {
            adapter.setItems(it)
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // Pull-to-refresh goes through loadHistory, which keeps the spinner on until the next list
        // arrives.
        requireView().findViewById<SwipeRefreshLayout?>(R.id.swipeRefreshLayout)?.setOnRefreshListener(object: SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                loadHistory()
            }
        })
        // The reveal animation reads the settings that newInstance stored in the arguments.
        AnimationUtils.registerCircularRevealAnimation(view, arguments)
    }

    private fun loadHistory() {
        // The spinner is shown at once and cleared only by the liveData observer in onCreate.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = true
        viewModel.reload()
    }

    override fun onCreateNewDive(view: View) {
        // This panel is closed first, and then the target fragment, if it implements
        // FragmentMainCallback, starts the new dive.
        baseActivity.popBackStack()
        (supportTargetFragment as? FragmentMainCallback)?.onCreateNewDiveClicked(view)
    }

    override fun onEditClicked(item: DiveVm) {
        val editFragment = EditDiveFragment.newInstance(this, item)
        // This fragment becomes the editor's target, and it implements FragmentHistoryCallback,
        // whose onDiveChanged reloads the list.
        editFragment.setSupportTargetFragment(this)
        (baseActivity as MainActivity).slideUpFragment(editFragment)
    }

    override fun onDelete(item: DiveVm) {
        // A dive is deleted only after the user confirms, and cancel dismisses the dialog without
        // any action.
        AlertDialog.Builder(baseActivity)
                .setMessage(R.string.delete_dive_ask)
                .setPositiveButton(android.R.string.yes, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        viewModel.onDeleteDiveClicked(item)
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    /**
     * Before the view is destroyed, the target is asked to refresh its statistics after any edits
     * or deletions made in this panel.
     */
    override fun onDestroyView() {
        (supportTargetFragment as? FragmentMainCallback)?.reloadStatistic()
        super.onDestroyView()
    }

    override fun onShare(item: DiveVm) {
        // The export screen gets only the dive id.
        ExportPDFActivity.launch(baseActivity, item.id)
    }

    override fun onInvitationHeaderClick(item: DiveInvitationHeaderVm) {
        viewModel.onInvitationHeaderClicked(item)
    }

    override fun onRejectInvitationClicked(item: DiveInvitationVm) {
        viewModel.onRejectDiveInvitationClicked(item)
    }

    override fun onAcceptInvitationClicked(item: DiveInvitationVm) {
        viewModel.onAcceptDiveInvitationClicked(item)
    }

    override fun onSaveDiveWithMerge(mergeVm: MergeDiveVm) {
        viewModel.onAcceptInvitationWithMergeClicked(mergeVm)
    }

    override fun onSaveDiveAsNew(item: MergeNewDiveVm) {
        // Saving as new accepts the invitation's apiDive with its inviter and does not merge it
        // into an existing dive.
        viewModel.acceptNewDive(item.apiDive, item.inviter)
    }

    override fun onAcceptedDiveHeaderClicked(item: AcceptedDivesHeaderVm) {
        viewModel.onAcceptedDiveHeaderClicked(item)
    }

    override fun onDiveChanged(dive: RDive) {
        // Every reported change reloads the whole history, whichever dive changed.
        viewModel.reload()
    }

    companion object {
        /**
         * The target receives new-dive and statistic callbacks, and the setting is stored under
         * ARG_REVEAL_SETTINGS for onViewCreated to read.
         */
        fun newInstance(target: Fragment, setting: AnimationUtils.AnimationSetting): FragmentHistory {
            return FragmentHistory().apply {
                setSupportTargetFragment(target)
                arguments = bundleOf(AnimationUtils.ARG_REVEAL_SETTINGS to setting)
            }
        }
    }
}
