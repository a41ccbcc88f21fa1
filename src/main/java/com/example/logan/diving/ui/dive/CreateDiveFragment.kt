/*
 * Runs the dive-creation flow as ViewPager2 pages and reacts to those pages through
 * CreateDiveFragmentCallback. The adapter's screen list changes with input: FREE drops the balloon
 * screens, zero balloons drops the gas screens, and each time scrolling settles the list is
 * resynced from the view model. Saving a dive refreshes the target fragment's statistics, pops the
 * back stack and stops SmartLook recording.
 */
package com.example.logan.diving.ui.dive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import com.example.logan.diving.App
import com.example.logan.diving.MainActivity
import com.example.logan.diving.R
import com.example.logan.diving.di.ViewModelFactory
import com.example.logan.diving.extensions.color
import com.example.logan.diving.extensions.reduceDragSensitivity
import com.example.logan.diving.model.CreateDiveScreen
import com.example.logan.diving.ui.BaseSlidingFragment
import com.example.logan.diving.ui.main.FragmentMainCallback
import com.example.logan.diving.utils.AnimationUtils
import com.example.logan.diving.utils.SmartLookUtil

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_create_dive.*

import model.DiveCondition

class CreateDiveFragment : BaseSlidingFragment(), CreateDiveFragmentCallback {

    override fun onCreateSlidingView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_create_dive, container, false)
    }

    @Inject lateinit var factory: ViewModelFactory

    private lateinit var viewModel: CreateDiveViewModel

    private lateinit var adapter: CreateDivePagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so it outlives a configuration change; prepareNewDive runs only
        // on a fresh start, so a dive being entered is kept when the fragment is recreated.
        viewModel = ViewModelProvider(this, factory).get(CreateDiveViewModel::class.java)
        if (savedInstanceState == null) viewModel.prepareNewDive()

        // The observer is tied to this fragment's lifecycle and acts only on true, starting a
        // session on each such emission.
        viewModel.isSmartLookRecordingRequired.observe(this, Observer { recordingRequired ->
            if (recordingRequired) {
                SmartLookUtil.startSmartLookSession(activity)
            }
        })
    }

    override fun onViewCreatedAnimation(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedAnimation(view, savedInstanceState)
        initUI()
    }

    private fun initUI() {
        // One page on each side of the current page stays built.
        viewPager?.offscreenPageLimit = 1

        // A new adapter for each view, since an adapter stays bound to the pager it was first set on.
        adapter = CreateDivePagerAdapter(this)
        viewPager?.adapter = adapter

        viewPager?.reduceDragSensitivity()
        // Registered on every animated view creation, together with that view's adapter.
        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Reaching the second page means the slide tutorial is no longer needed
                if (position == 1) {
                    App.userUnderstandSlideLeftAnimation = true
                    dismissSlideTutorial()
                    viewPager.setBackgroundColor(requireContext().color(android.R.color.transparent))
                }

                // The position indexes the adapter's current screen list, so it relies on that
                // list matching the pager's pages.
                if (adapter.getScreens()[position] == CreateDiveScreen.SPOT) activity.requestGeolocationAccess()
            }

            override fun onPageScrollStateChanged(state: Int) {
                // The screen list is reshaped only while no swipe or settle animation is running.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // Only the balloon count is passed; for example, three balloons in the list
                    // give the condition and 3.
                    val (condition, list) = viewModel.getConditionWithBalloons()
                    adapter.synchronizeScreens(condition, list.size)
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dismissSlideTutorial()
    }

    override fun setLockedPager(locked: Boolean) {
        // This blocks touch swipes only; setCurrentItem still moves the pager.
        viewPager?.isUserInputEnabled = !locked
    }

    override fun nextFragment() {
        // Swiping is unlocked, then the move is posted behind work already queued for the view.
        // Going from item 2 it animates to item 3, and on the last page the index is clamped, so
        // the pager stays put.
        viewPager?.isUserInputEnabled = true
        viewPager.post {
            viewPager.setCurrentItem(viewPager.currentItem+1, true)
        }
    }

    override fun onNewDiveCreated() {
        (supportTargetFragment as? FragmentMainCallback)?.reloadStatistic()
        activity.popBackStack()
        SmartLookUtil.stopRecording()
    }

    override fun onConditionChanged(condition: DiveCondition) {
        if (condition == DiveCondition.FREE) adapter.removeBalloonsScreens()
        else adapter.appendBalloonsScreens()
    }

    override fun onBalloonsChanged(count: Int) {
        // Any positive count calls appendGasScreen.
        if (count == 0) adapter.removeGasScreens()
        else adapter.appendGasScreen()
    }

    /**
     * This runs on reaching page 1 and on view teardown. It needs the host to be MainActivity and
     * does nothing when navigationHelpAnimation is null.
     */
    private fun dismissSlideTutorial() {
        (activity as MainActivity).navigationHelpAnimation?.discardSlideLeft()
    }

    companion object {
        /**
         * The arguments bundle is built from the given view by AnimationUtils.
         */
        fun newInstance(view: View) = CreateDiveFragment().apply {
            arguments = AnimationUtils.AnimationSetting.createBundleWithKey(view)
        }
    }
}
