/*
 * Builds the ordered list of steps for the create-dive pager and turns each step into its
 * fragment. NUMBER and SPOT open the list and NOTES, PARTNER and CONFIRM close it. The optional
 * screens between them are kept only when isScreenEnabled reports them on. After creation,
 * synchronizeScreens adds or drops the balloons screen and the gas and pressure screens as the
 * dive's condition and balloon count change. Each edit is followed by the matching notify call so
 * ViewPager2 updates its pages.
 */
package com.example.logan.diving.ui.dive

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.example.logan.diving.extensions.isScreenEnabled
import com.example.logan.diving.model.CreateDiveScreen
import com.example.logan.diving.ui.dive.ballast.DiveBallastFragment
import com.example.logan.diving.ui.dive.balloons.DiveBalloonsFragment
import com.example.logan.diving.ui.dive.condition.DiveConditionFragment
import com.example.logan.diving.ui.dive.depth.DiveDepthFragment
import com.example.logan.diving.ui.dive.details.DiveConfirmFragment
import com.example.logan.diving.ui.dive.gas.DiveGasFragment
import com.example.logan.diving.ui.dive.location.DiveSpotFragment
import com.example.logan.diving.ui.dive.notes.DiveNotesFragment
import com.example.logan.diving.ui.dive.number.DiveNumberFragment
import com.example.logan.diving.ui.dive.partner.DivePartnerFlowFragment
import com.example.logan.diving.ui.dive.pressure.DiveGasPressureFragment
import com.example.logan.diving.ui.dive.suit.DiveSuitFragment
import com.example.logan.diving.ui.dive.temperature.DiveTemperatureFragment
import com.example.logan.diving.ui.dive.time.DiveTimeFragment
import com.example.logan.diving.ui.dive.visibility.DiveVisibilityFragment

import model.DiveCondition

class CreateDivePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * Mutable order of pages; every position ViewPager2 passes in indexes this list, so each
     * change to it must be reported with a notify call.
     */
    private val screens = mutableListOf<CreateDiveScreen>()

    /**
     * GAS and PRESSURE are never added here; they only enter later through appendGasScreen.
     */
    init {
        screens.add(CreateDiveScreen.NUMBER)
        screens.add(CreateDiveScreen.SPOT)

        if (isScreenEnabled(CreateDiveScreen.CONDITION)) {
            screens.add(CreateDiveScreen.CONDITION)
        }

        if (isScreenEnabled(CreateDiveScreen.BALLOONS)) {
            screens.add(CreateDiveScreen.BALLOONS)
        }

        if (isScreenEnabled(CreateDiveScreen.DEPTH)) {
            screens.add(CreateDiveScreen.DEPTH)
        }

        if (isScreenEnabled(CreateDiveScreen.TIME)) {
            screens.add(CreateDiveScreen.TIME)
        }

        if (isScreenEnabled(CreateDiveScreen.BALLAST)) {
            screens.add(CreateDiveScreen.BALLAST)
        }

        if (isScreenEnabled(CreateDiveScreen.TEMPERATURE)) {
            screens.add(CreateDiveScreen.TEMPERATURE)
        }

        if (isScreenEnabled(CreateDiveScreen.VISIBILITY)) {
            screens.add(CreateDiveScreen.VISIBILITY)
        }

        if (isScreenEnabled(CreateDiveScreen.SUIT)) {
            screens.add(CreateDiveScreen.SUIT)
        }

        screens.add(CreateDiveScreen.NOTES)

        screens.add(CreateDiveScreen.PARTNER)

        screens.add(CreateDiveScreen.CONFIRM)
    }

    /**
     * Returns the live list rather than a copy, so callers see later inserts and removals.
     */
    fun getScreens(): List<CreateDiveScreen> {
        return screens
    }

    override fun getItemCount(): Int {
        return screens.size
    }

    override fun createFragment(position: Int): Fragment {
        return when (val screen = screens[position]) {
            CreateDiveScreen.NUMBER -> DiveNumberFragment()
            CreateDiveScreen.SPOT -> DiveSpotFragment()
            CreateDiveScreen.CONDITION -> DiveConditionFragment()
            CreateDiveScreen.BALLOONS -> DiveBalloonsFragment()
            CreateDiveScreen.GAS -> DiveGasFragment()
            CreateDiveScreen.PRESSURE -> DiveGasPressureFragment()
            CreateDiveScreen.DEPTH -> DiveDepthFragment()
            CreateDiveScreen.TIME -> DiveTimeFragment()
            CreateDiveScreen.BALLAST -> DiveBallastFragment()
            CreateDiveScreen.TEMPERATURE -> DiveTemperatureFragment()
            CreateDiveScreen.VISIBILITY -> DiveVisibilityFragment()
            CreateDiveScreen.SUIT -> DiveSuitFragment()
            CreateDiveScreen.NOTES -> DiveNotesFragment()
            CreateDiveScreen.PARTNER -> DivePartnerFlowFragment()
            CreateDiveScreen.CONFIRM -> DiveConfirmFragment()
        }
    }

    /**
     * Ids come from the screen's string form rather than its position, so a screen keeps its id
     * when pages are inserted before it, and FragmentStateAdapter can keep its fragment state
     * instead of rebinding by index.
     */
    override fun getItemId(position: Int): Long {
        return screens[position].toString().hashCode().toLong()
    }

    /**
     * Must agree with getItemId: FragmentStateAdapter checks each saved fragment's id here and
     * drops fragments whose screen has been removed.
     */
    override fun containsItem(itemId: Long): Boolean {
        return screens.any { it.toString().hashCode().toLong() == itemId }
    }

    /**
     * Index 3 follows NUMBER, SPOT and CONDITION as laid out in init; the contains check stops
     * repeated calls from adding a second balloons page.
     */
    fun appendBalloonsScreens() {
        if (isScreenEnabled(CreateDiveScreen.BALLOONS) && !screens.contains(CreateDiveScreen.BALLOONS)) {
            screens.add(3, CreateDiveScreen.BALLOONS)
            notifyItemInserted(3)
        }
    }

    /**
     * The index is read before removal because the notify call needs the old position.
     */
    fun removeBalloonsScreens() {
        val balloonsIndex = screens.indexOf(CreateDiveScreen.BALLOONS)
        if (balloonsIndex != -1) {
            screens.removeAll(listOf(CreateDiveScreen.BALLOONS))
            notifyItemRemoved(balloonsIndex)
        }
    }

    /**
     * Both indexes are taken before either remove, so they describe the list as it was.
     */
    fun removeGasScreens() {
        val gasIndex = screens.indexOf(CreateDiveScreen.GAS)
        val pressureIndex = screens.indexOf(CreateDiveScreen.PRESSURE)
        if (gasIndex != -1) {
            screens.remove(CreateDiveScreen.GAS)
        }
        if (pressureIndex != -1) {
            screens.remove(CreateDiveScreen.PRESSURE)
        }
        // One range of 2 relies on PRESSURE sitting directly after GAS, as appendGasScreen places
        // them; for example, GAS at 4 and PRESSURE at 5 report positions 4 and 5 as removed.
        if (gasIndex >= 0 && pressureIndex >= 0) {
            notifyItemRangeRemoved(gasIndex, 2)
        } else if (gasIndex >= 0) {
            notifyItemRemoved(gasIndex)
        } else if (pressureIndex >= 0) {
            notifyItemRemoved(pressureIndex)
        }
    }

    fun appendGasScreen() {
        val hasGas = screens.contains(CreateDiveScreen.GAS)
        val hasPressure = screens.contains(CreateDiveScreen.PRESSURE)
        // Gas screens are inserted right after the balloons screen
        val position = if (screens.contains(CreateDiveScreen.CONDITION)) 4 else 3
        // count lets PRESSURE land after a just-inserted GAS and lets one range notify cover both.
        // For example, with NUMBER, SPOT, CONDITION and BALLOONS present, position is 4, GAS goes
        // to 4, PRESSURE goes to 5, and positions 4 to 5 are reported.
        var count = 0
        if (isScreenEnabled(CreateDiveScreen.GAS) && !hasGas) {
            screens.add(position, CreateDiveScreen.GAS)
            count++
        }
        if (isScreenEnabled(CreateDiveScreen.PRESSURE) && !hasPressure) {
            screens.add(position + count, CreateDiveScreen.PRESSURE)
            count++
        }
        if (count > 0) {
            notifyItemRangeInserted(position, count)
        }
    }

    /**
     * Condition is synced first so the balloons page is in place before appendGasScreen picks its
     * insert position; gas pages appear only when size is above zero and the condition is not
     * FREE.
     */
    fun synchronizeScreens(condition: DiveCondition, size: Int) {
        synchronizeCondition(condition)
        synchronizeBalloons(size, condition)
    }

    private fun synchronizeCondition(condition: DiveCondition) {
        // Any condition other than FREE, including UNKNOWN, shows the balloons page.
        if (condition != DiveCondition.FREE) {
            appendBalloonsScreens()
        } else {
            removeBalloonsScreens()
        }
    }

    private fun synchronizeBalloons(balloonsCount: Int, condition: DiveCondition) {
        if (balloonsCount > 0 && condition != DiveCondition.FREE) {
            appendGasScreen()
        } else {
            removeGasScreens()
        }
    }
}
