/*
 * Builds a CreateDivePagerAdapter on a host fragment committed into a Robolectric
 * FragmentActivity. It checks the screen list from getScreens after synchronizeScreens is given a
 * dive condition and a tank count. The per-screen switches set by setScreenEnabled are also
 * checked, and they apply as soon as the adapter is built.
 */
package com.example.logan.diving.ui.dive

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.example.logan.diving.extensions.setScreenEnabled
import com.example.logan.diving.model.CreateDiveScreen.*
import model.DiveCondition
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The create-dive pages: fixed steps, tanks by condition, gas and pressure by tanks, user toggles. */
@RunWith(RobolectricTestRunner::class)
class CreateDivePagerAdapterTest {

    private fun adapter(): CreateDivePagerAdapter {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = Fragment()
        // commitNow attaches the host synchronously, so the adapter is built on a fragment that is
        // already added to the activity's manager.
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        return CreateDivePagerAdapter(host)
    }

    @Test
    fun tanksGoForFreeDivingAndGasFollowsTanks() {
        val adapter = adapter()
        // Before any synchronizeScreens call, the list has BALLOONS but no GAS or PRESSURE
        // screens.
        assertEquals(listOf(NUMBER, SPOT, CONDITION, BALLOONS, DEPTH, TIME, BALLAST, TEMPERATURE,
            VISIBILITY, SUIT, NOTES, PARTNER, CONFIRM), adapter.getScreens())

        adapter.synchronizeScreens(DiveCondition.STANDARD, 2)
        // subList(2, 7) covers positions 2 to 6: with STANDARD and 2 tanks, GAS and PRESSURE are
        // inserted right after BALLOONS.
        assertEquals(listOf(CONDITION, BALLOONS, GAS, PRESSURE, DEPTH), adapter.getScreens().subList(2, 7))

        adapter.synchronizeScreens(DiveCondition.STANDARD, 0)
        // With 0 tanks under STANDARD, GAS and PRESSURE are removed again and BALLOONS stays.
        assertEquals(listOf(CONDITION, BALLOONS, DEPTH), adapter.getScreens().subList(2, 5))

        adapter.synchronizeScreens(DiveCondition.FREE, 2)
        // FREE removes BALLOONS together with GAS and PRESSURE even though the count is 2, so the
        // condition overrides the tank count.
        assertEquals(listOf(CONDITION, DEPTH), adapter.getScreens().subList(2, 4))
        assertEquals(adapter.getScreens().size, adapter.itemCount)
        // The pager keeps a page's fragment only while the adapter still knows the page's id.
        adapter.getScreens().indices.forEach { assertTrue(adapter.containsItem(adapter.getItemId(it))) }
    }

    @Test
    fun disabledScreensAreLeftOut() {
        setScreenEnabled(DEPTH, false)
        setScreenEnabled(GAS, false)
        val adapter = adapter()

        adapter.synchronizeScreens(DiveCondition.DEEP, 1)
        // Traced with DEEP and 1 tank, BALLOONS is followed by PRESSURE alone because GAS is
        // disabled, and then by TIME because DEPTH is disabled.
        assertEquals(listOf(NUMBER, SPOT, CONDITION, BALLOONS, PRESSURE, TIME), adapter.getScreens().take(6))
    }
}
