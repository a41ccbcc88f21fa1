/*
 * Shows ten round condition icons. It highlights the one that matches the stored dive condition.
 * On a tap, it maps the icon to a DiveCondition, stores it through the view model, and tells a
 * parent that implements CreateDiveFragmentCallback to record it and move on. onViewCreated
 * registers the click listener on each icon and fills the conditions list, which
 * updateConditionSelection walks to set borders, so the list must be filled before any highlight
 * is drawn; onDestroyView empties it. saveCondition and updateConditionSelection are open, so
 * subclasses can change what a tap does.
 */
package com.example.logan.diving.ui.dive.condition

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import com.example.logan.diving.R
import com.example.logan.diving.ui.dive.BaseDiveFragment
import com.example.logan.diving.ui.dive.CreateDiveFragmentCallback
import de.hdodenhof.circleimageview.CircleImageView
import model.DiveCondition

open class DiveConditionFragment : BaseDiveFragment<DiveConditionViewModel>(DiveConditionViewModel::class.java), View.OnClickListener {

    /**
     * Holds the icons of the current view. updateConditionSelection compares against these
     * entries, so the list must hold the views of the live layout and no older ones.
     */
    private val conditions = ArrayList<CircleImageView>()

    override fun baseOnCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.diving_condition_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each of the ten icons routes taps to onClick; an icon without a listener here could
        // never be selected by the user.
        requireView().findViewById<CircleImageView>(R.id.conditionStandard).setOnClickListener(this)
        requireView().findViewById<CircleImageView>(R.id.conditionDeep).setOnClickListener(this)
        requireView().findViewById<CircleImageView>(R.id.conditionInFlow).setOnClickListener(this)
        requireView().findViewById<CircleImageView>(R.id.conditionSunkenObjects).setOnClickListener(this)
        requireView().findViewById<CircleImageView>(R.id.conditionAtNight).setOnClickListener(this)
        requireView().findViewById<CircleImageView>(R.id.conditionUnderIce).setOnClickListener(this)
        requireView().findViewById<CircleImageView>(R.id.conditionMountainous).setOnClickListener(this)
        requireView().findViewById<CircleImageView>(R.id.conditionCave).setOnClickListener(this)
        requireView().findViewById<CircleImageView>(R.id.conditionFreeDiving).setOnClickListener(this)
        requireView().findViewById<CircleImageView>(R.id.conditionPractice).setOnClickListener(this)

        // Filled on every view creation. Because onDestroyView clears the list, a recreated view
        // starts from an empty list instead of appending ten more views to the old ones.
        conditions.add(requireView().findViewById(R.id.conditionStandard))
        conditions.add(requireView().findViewById(R.id.conditionDeep))
        conditions.add(requireView().findViewById(R.id.conditionInFlow))
        conditions.add(requireView().findViewById(R.id.conditionSunkenObjects))
        conditions.add(requireView().findViewById(R.id.conditionAtNight))
        conditions.add(requireView().findViewById(R.id.conditionUnderIce))
        conditions.add(requireView().findViewById(R.id.conditionMountainous))
        conditions.add(requireView().findViewById(R.id.conditionCave))
        conditions.add(requireView().findViewById(R.id.conditionFreeDiving))
        conditions.add(requireView().findViewById(R.id.conditionPractice))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the references to the destroyed views, so the list does not keep them alive and
        // the next onViewCreated ends with ten entries, not twenty.
        conditions.clear()
    }

    /**
     * Redraws the highlight from the stored condition: null changes nothing, and UNKNOWN leaves
     * every border as it is. The onResume flag is not read here.
     */
    override fun initUI(viewModel: DiveConditionViewModel, onResume: Boolean) {
        viewModel.getCondition()?.let {
            when (it) {
                DiveCondition.STANDARD -> updateConditionSelection(requireView().findViewById(R.id.conditionStandard))
                DiveCondition.DEEP -> updateConditionSelection(requireView().findViewById(R.id.conditionDeep))
                // DRIFT maps to conditionInFlow, and onClick maps that same id back to DRIFT, so
                // the two when blocks must stay exact inverses of each other.
                DiveCondition.DRIFT -> updateConditionSelection(requireView().findViewById(R.id.conditionInFlow))
                DiveCondition.WRECK -> updateConditionSelection(requireView().findViewById(R.id.conditionSunkenObjects))
                DiveCondition.NIGHTLY -> updateConditionSelection(requireView().findViewById(R.id.conditionAtNight))
                DiveCondition.UNDER_ICE -> updateConditionSelection(requireView().findViewById(R.id.conditionUnderIce))
                DiveCondition.MOUNTAIN -> updateConditionSelection(requireView().findViewById(R.id.conditionMountainous))
                DiveCondition.CAVE -> updateConditionSelection(requireView().findViewById(R.id.conditionCave))
                DiveCondition.FREE -> updateConditionSelection(requireView().findViewById(R.id.conditionFreeDiving))
                DiveCondition.TRAINING -> updateConditionSelection(requireView().findViewById(R.id.conditionPractice))
                DiveCondition.UNKNOWN -> {}
            }
        }
    }

    override fun onClick(view: View) {
        // Maps the tapped id to its condition and highlights the icon in the same step; for
        // example, a tap on conditionSunkenObjects gives that icon a white border and yields
        // WRECK.
        val condition: DiveCondition = when (view.id) {
            R.id.conditionStandard -> {
                updateConditionSelection(requireView().findViewById(R.id.conditionStandard))
                DiveCondition.STANDARD
            }
            R.id.conditionDeep -> {
                updateConditionSelection(requireView().findViewById(R.id.conditionDeep))
                DiveCondition.DEEP
            }
            R.id.conditionInFlow -> {
                updateConditionSelection(requireView().findViewById(R.id.conditionInFlow))
                DiveCondition.DRIFT
            }
            R.id.conditionSunkenObjects -> {
                updateConditionSelection(requireView().findViewById(R.id.conditionSunkenObjects))
                DiveCondition.WRECK
            }
            R.id.conditionAtNight -> {
                updateConditionSelection(requireView().findViewById(R.id.conditionAtNight))
                DiveCondition.NIGHTLY
            }
            R.id.conditionUnderIce -> {
                updateConditionSelection(requireView().findViewById(R.id.conditionUnderIce))
                DiveCondition.UNDER_ICE
            }
            R.id.conditionMountainous -> {
                updateConditionSelection(requireView().findViewById(R.id.conditionMountainous))
                DiveCondition.MOUNTAIN
            }
            R.id.conditionCave -> {
                updateConditionSelection(requireView().findViewById(R.id.conditionCave))
                DiveCondition.CAVE
            }
            R.id.conditionFreeDiving -> {
                updateConditionSelection(requireView().findViewById(R.id.conditionFreeDiving))
                DiveCondition.FREE
            }
            else -> {
                updateConditionSelection(requireView().findViewById(R.id.conditionPractice))
                DiveCondition.TRAINING
            }
        }

        // Stored before the parent callbacks run, so the new value is already in the repository
        // when onConditionChanged and nextFragment are called. If the parent does not implement
        // CreateDiveFragmentCallback, the condition is still stored but neither callback runs.
        saveCondition(condition)

        (parentFragment as? CreateDiveFragmentCallback)?.onConditionChanged(condition)
        (parentFragment as? CreateDiveFragmentCallback)?.nextFragment()
    }

    /**
     * Stores the choice through the view model; EditDiveConditionFragment extends this to also
     * close the screen.
     */
    open fun saveCondition(condition: DiveCondition) {
        viewModel.setCondition(condition)
    }

    /**
     * Walks the conditions list and compares each entry with selectedView by reference. The match
     * gets a 2 px white border; every other icon gets a transparent border with its width left
     * unchanged, so that border simply becomes invisible. If the list is empty, nothing is drawn
     * or scrolled.
     */
    open fun updateConditionSelection(selectedView: CircleImageView) {
        for (view in conditions) {
            if (view == selectedView) {
                view.borderColor = Color.WHITE
                view.borderWidth = 2

                // Looked up only for the matched icon; if the layout has no R.id.scrollView,
                // findViewById returns null and the scroll is skipped.
                val scrollView = requireView().findViewById<ScrollView>(R.id.scrollView)
                if (scrollView != null) {
                    // Scroll so that the row containing the selected condition is visible
                    scrollView.post {
                        // The icon's grandparent is taken as its row, and its top, relative to its
                        // own parent, is used as the scroll y offset.
                        val parent = (view.parent.parent as View?)
                        if (parent != null) {
                            // The view is looked up again inside the post because the fragment's
                            // view may have changed, or be gone, by the time the runnable runs.
                            this@DiveConditionFragment.view?.findViewById<ScrollView>(R.id.scrollView)?.scrollTo(0, parent.top)
                        }
                    }
                }

            } else {
                view.borderColor = Color.TRANSPARENT
            }
        }
    }

}
