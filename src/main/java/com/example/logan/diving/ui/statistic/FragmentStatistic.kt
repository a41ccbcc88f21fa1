/*
 * Shows four statistic pages in a swipeable pager with a page indicator, and each page is a
 * FragmentStatisticTab built for one StatisticScope. newInstance puts the animation bundle made
 * from the given view and the starting tab index into the arguments. onCreate runs injection
 * before the base class setup. When the sliding view is ready, the pager is set up, its adapter
 * attached and the indicator bound, and only then is the stored tab selected.
 */
package com.example.logan.diving.ui.statistic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.example.logan.diving.R
import com.example.logan.diving.extensions.reduceDragSensitivity
import com.example.logan.diving.ui.BaseSlidingFragment
import com.example.logan.diving.ui.statistic.tabs.FragmentStatisticTab
import com.example.logan.diving.utils.AnimationUtils.AnimationSetting

import dagger.android.support.AndroidSupportInjection

import kotlinx.android.synthetic.main.fragment_statistic_pager.view.*

class FragmentStatistic : BaseSlidingFragment() {

    companion object {

        /**
         * Key under which the starting page index is stored in the fragment arguments.
         */
        private const val EXTRA_TAB_INITIAL = "FragmentStatistic.initial.tab"

        /**
         * initialTabIndex is a page index from 0 to 3, read back when the view is created.
         */
        fun newInstance(view: View, initialTabIndex: Int = 0) =
            FragmentStatistic().apply {
                // The tab index goes into the same bundle the animation setting builds, so both
                // arrive together as arguments.
                arguments = AnimationSetting.createBundleWithKey(view).apply {
                    putInt(EXTRA_TAB_INITIAL, initialTabIndex)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so injected members are set before any restored
        // child fragments are recreated.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateSlidingView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_statistic_pager, container, false)

    override fun onViewCreatedAnimation(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedAnimation(view, savedInstanceState)

        requireView().viewPager2.reduceDragSensitivity()
        requireView().viewPager2.apply {
            // With four pages and a limit of 3, every page stays alive once created, so swiping
            // back does not rebuild a tab.
            offscreenPageLimit = 3

            adapter = object: FragmentStateAdapter(this@FragmentStatistic) {
                override fun createFragment(position: Int): Fragment {
                    // Position maps to scope in page order: for example, 2 gives UNDER_WATER and 3
                    // falls through to ALL.
                    val type = when (position) {
                        0 -> StatisticScope.DIVES
                        1 -> StatisticScope.LOCATIONS
                        2 -> StatisticScope.UNDER_WATER
                        else -> StatisticScope.ALL
                    }
                    return FragmentStatisticTab.newInstance(type)
                }

                // This must stay equal to the number of positions mapped above, or pages would
                // repeat ALL or go missing.
                override fun getItemCount() = 4
            }
        }

        requireView().indicator.apply {
            setViewPager2(requireView().viewPager2)
        }

        // The pager is already set up when this runs; without arguments the first page, DIVES, is
        // shown.
        requireView().viewPager2.currentItem = arguments?.getInt(EXTRA_TAB_INITIAL, 0) ?: 0
    }
}
