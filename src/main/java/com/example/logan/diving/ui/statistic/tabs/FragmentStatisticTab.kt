/*
 * Shows one statistics tab as a list. The fragment reads a StatisticScope from its arguments,
 * passes it to ViewModelStatisticTab, and renders the view model's detailsItems through the
 * injected RecyclerAdapterStatistic. It must be created through newInstance so that the scope is
 * in the arguments. Injection must run before the view model is built from the injected factory.
 */
package com.example.logan.diving.ui.statistic.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.example.logan.diving.R
import com.example.logan.diving.model.statistic.StatisticMarkerVm
import com.example.logan.diving.ui.BaseFragment
import com.example.logan.diving.ui.statistic.StatisticScope
import com.example.logan.diving.ui.statistic.ViewModelStatisticTab
import com.example.logan.diving.ui.statistic.tabs.list.RecyclerAdapterStatistic
import com.example.logan.diving.utils.bundleOf

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class FragmentStatisticTab : BaseFragment() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    @Inject
    lateinit var adapter: RecyclerAdapterStatistic

    lateinit var viewModel: ViewModelStatisticTab

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fills factory and adapter. This must come before the ViewModelProvider call, because
        // reading an unset lateinit property throws.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this, factory)[ViewModelStatisticTab::class.java]

        // If the arguments bundle is missing, or holds something other than a StatisticScope, this
        // throws IllegalArgumentException. A fragment built without newInstance therefore fails
        // here.
        val scope = arguments?.getSerializable(EXTRA_SCREEN) as? StatisticScope
                ?: throw IllegalArgumentException("Required value was null.")
        viewModel.init(scope)
    }

    override fun baseOnCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_statistic_tab, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = adapter

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not collect extra observers. Each emitted list replaces the
        // adapter's items.
        viewModel.detailsItems
            .observe(viewLifecycleOwner, Observer<List<StatisticMarkerVm>> { list -> adapter.setItems(list) })
    }

    companion object {

        private const val EXTRA_SCREEN = "FragmentStatisticTab.tab"

        fun newInstance(scope: StatisticScope): FragmentStatisticTab {
            return FragmentStatisticTab().apply {
                arguments = bundleOf(
                    EXTRA_SCREEN to scope
                )
            }
        }
    }
}
