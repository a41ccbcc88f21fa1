/*
 * Runs the main screen, which is a three-page pager and a statistics panel filled from a
 * ViewModelStatistic that the activity shares. When the view is created it sets up the pager and
 * observes the statistic, visibility and invitation data. It also starts a sync, and each
 * completed sync reloads the statistics. Click handlers then push profile, history, statistic or
 * dive-creation screens through MainActivity. Through FragmentMainCallback, pushed screens report
 * sign-in, sign-out or a needed reload back here.
 */
package com.example.logan.diving.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.example.logan.diving.App
import com.example.logan.diving.MainActivity
import com.example.logan.diving.R
import com.example.logan.diving.arch.SyncViewModel
import com.example.logan.diving.extensions.hide
import com.example.logan.diving.extensions.visible
import com.example.logan.diving.mvvm.main.ViewModelStatistic
import com.example.logan.diving.ui.BaseFragment
import com.example.logan.diving.ui.EnteringDiveNumberFragment
import com.example.logan.diving.ui.FragmentSignInRequired
import com.example.logan.diving.ui.dive.CreateDiveFragment
import com.example.logan.diving.ui.history.FragmentHistory
import com.example.logan.diving.ui.profile.SlidingProfileFragment
import com.example.logan.diving.ui.statistic.FragmentStatistic
import com.example.logan.diving.utils.AnimationUtils
import com.example.logan.diving.utils.SmartLookUtil
import dagger.android.support.AndroidSupportInjection
import kotlinx.android.synthetic.main.fragment_main.*
import javax.inject.Inject

class FragmentMain : BaseFragment(), FragmentMainCallback {

  @Inject lateinit var adapter: PagesAdapter
  private lateinit var syncViewModel: SyncViewModel
  private lateinit var viewModelStatistic: ViewModelStatistic
  /**
   * -1 means no page has been chosen; onViewCreated picks the starting page only while it holds
   * -1.
   */
  private var currentPage = -1

  companion object {
    fun newInstance() = FragmentMain()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs before super.onCreate so the lateinit adapter is set before onViewCreated
    // reads it.
    AndroidSupportInjection.inject(this)
    super.onCreate(savedInstanceState)
  }

  override fun baseOnCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ) = inflater.inflate(R.layout.fragment_main, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    pager.apply {
      adapter = this@FragmentMain.adapter
      offscreenPageLimit = 2
      if (currentPage == -1) {
        // Authorized users start on page 1 and others on page 0.
        currentItem = if (App.isAuthorized) 1 else 0
      }
    }
    // Posted, so the refresh runs only after this method has returned.
    pager.post { this.adapter.notifyDataSetChanged() }

    // The model is scoped to the activity, so every fragment that asks for it gets the same
    // instance and the same statistics.
    viewModelStatistic = ViewModelProvider(activity).get(ViewModelStatistic::class.java)
    viewModelStatistic.statistic.observe(viewLifecycleOwner, Observer {
      dives.text = it.dives.toString()
      hours.text = "${it.hours}:"
      minutes.text = it.minutes.toString()
      locations.text = it.locationsCount.toString()

      // Adds the user's starting dive number to the recorded dives and clamps at zero: a start of
      // 10 with 5 dives shows 14, and a start of 0 with 0 dives gives -1, shown as 0.
      all.text = Math.max(App.startingDiveNumber - 1 + it.totalDives, 0).toString()
    })
    // Shows exactly one of the statistics panel or the pager.
    viewModelStatistic.statisticVisible.observe(viewLifecycleOwner, Observer { viewStatisticRoot.visible(it); pager.visible(!it) })
    // A null or zero count hides the indicator with INVISIBLE, so the layout keeps its space.
    viewModelStatistic.invitations.observe(viewLifecycleOwner, Observer {
      (it != null && it != 0).let{ isVisible ->
        invitationsIndicator.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
      }
    })

    syncViewModel = ViewModelProvider(activity).get(SyncViewModel::class.java)
    syncViewModel.sync()
    // Each sync completion reloads the statistics only; invitations are reloaded only through
    // reloadStatistic.
    syncViewModel.onSyncComplete.observe(viewLifecycleOwner, Observer {
      viewModelStatistic.reloadStatistic()
    })

    // Loads at once so the panel fills without waiting for the sync.
    viewModelStatistic.reloadStatistic()

    btnProfile.setOnClickListener { onProfileClicked(it) }
    btnHistory.setOnClickListener { onHistoryClicked(it) }
    btnCreateDive.setOnClickListener { onCreateNewDiveClicked(it) }

    // btnDives opens the default tab, and the buttons below pick tabs 1, 2 and 3.
    btnDives.setOnClickListener { (activity as MainActivity).pushFragment(FragmentStatistic.newInstance(it)) }
    btnLocations.setOnClickListener { (activity as MainActivity).pushFragment(FragmentStatistic.newInstance(it, initialTabIndex = 1)) }
    btnHoursUnderWater.setOnClickListener { (activity as MainActivity).pushFragment(FragmentStatistic.newInstance(it, initialTabIndex = 2)) }
    btnAll.setOnClickListener { (activity as MainActivity).pushFragment(FragmentStatistic.newInstance(it, initialTabIndex = 3)) }
  }

  override fun onCreateNewDiveClicked(view: View) {
    showCreateNewDiveFragment(view)
  }

  override fun onAuthorizationSucceed() {
    // Two back-stack entries are popped before the profile slides up.
    fragmentManager?.popBackStack()
    fragmentManager?.popBackStack()

    (activity as MainActivity).slideUpFragment(SlidingProfileFragment())
    adapter.authIndicator?.hide()

    syncViewModel.sync()

    SmartLookUtil.stopRecording()
  }

  override fun onSignedOut() {
    // The statistics panel is hidden directly here rather than through statisticVisible.
    activity.popBackStack()
    adapter.authIndicator?.visible(true)

    viewStatisticRoot.visible(false)
    pager.visible(true)
  }

  override fun reloadStatistic() {
    viewModelStatistic.reloadStatistic()
    viewModelStatistic.reloadInvitations()
  }

  private fun onProfileClicked(view: View) {
    val animationParams = AnimationUtils.AnimationSetting.create(view)
    // Both screens get this fragment so they can report back through FragmentMainCallback.
    if (App.isAuthorized) {
      (activity as MainActivity).pushFragment(SlidingProfileFragment.newInstance(this, animationParams))
    } else {
      (activity as MainActivity).pushFragment(FragmentSignInRequired.newInstance(this, animationParams))
    }
  }

  private fun onHistoryClicked(view: View) {
    (activity as MainActivity).pushFragment(FragmentHistory.newInstance(this, AnimationUtils.AnimationSetting.create(view)))
  }

  private fun showCreateNewDiveFragment(origin: View) {
    val navigation = (requireActivity() as MainActivity).navigation
    val diveFragment: CreateDiveFragment = CreateDiveFragment.newInstance(origin)
    // Makes this fragment the dive screen's target.
    diveFragment.setSupportTargetFragment(this)

    // When a dive number is required, the number screen is pushed first, and the dive screen is
    // pushed only once its callback fires.
    if (App.isRequireProvideDivingNumber) {
      val enterDiveNumberFragment = EnteringDiveNumberFragment.instance(origin)
      enterDiveNumberFragment.setOnDiveNumberSetCallback { navigation.push(diveFragment) }
      navigation.push(enterDiveNumberFragment)
    } else {
      navigation.push(diveFragment)
    }
  }
}
