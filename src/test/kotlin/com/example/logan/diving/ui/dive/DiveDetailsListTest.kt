/*
 * Builds a DiveDetailsAdapter with one delegate for each row kind and gives it four row view
 * models. It creates and binds a holder for each position by hand on a FrameLayout parent, without
 * a RecyclerView. Taps on whole rows, or on the balloon row's four inner containers, are collected
 * from the Callback, and the events are compared in the order they were clicked.
 */
package com.example.logan.diving.ui.dive

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import com.example.logan.diving.R
import com.example.logan.diving.model.dive.details.*
import com.example.logan.diving.model.dive.details.DiveDetailsClickEvent.*
import com.example.logan.diving.ui.dive.details.list.DiveDetailsAdapter
import com.example.logan.diving.ui.dive.details.list.delegate.*
import model.DiveMaterial
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The confirm list: each row opens the editor of its field; empty values read "not set". */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiveDetailsListTest {

    @Test
    fun rowsOpenTheirEditors() {
        // The rows are inflated in a context themed with AppTheme, on top of the plain Application
        // set in @Config.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val parent = FrameLayout(context)
        val events = mutableListOf<DiveDetailsClickEvent>()
        val adapter = DiveDetailsAdapter(DiveNumberDateDelegate(), DiveSpotDelegate(), DiveConditionDelegate(),
            DiveDepthTimeDelegate(), DiveTemperatureDelegate(), DiveBalloonDelegate(), DiveSuitWeightDelegate(),
            DiveVisibilityDelegate(), DiveNotesDelegate(), DivePartnerDelegate(), DiveEmptyDelegate())
        adapter.callback = object : DiveDetailsAdapter.Callback {
            override fun onEditClicked(event: DiveDetailsClickEvent) { events += event }
        }
        adapter.items = listOf(
            DiveDetailsDateVm("12", "01.02.2020"),
            DiveDetailsConditionsVm(null, null),
            DiveDetailsBalloonVm(DiveMaterial.STEEL, "12 L", "Air", "200 bar", "50 bar"),
            DiveDetailsEmptyVm("Notes", NOTES))
        // createViewHolder followed by bindViewHolder is the pair of calls a RecyclerView would
        // make, so each row's view is obtained without any layout pass.
        val rows = (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(parent, adapter.getItemViewType(position))
                .also { adapter.bindViewHolder(it, position) }.itemView
        }
        fun text(row: View, id: Int) = row.findViewById<TextView>(id)!!.text.toString()

        assertEquals("12", text(rows[0], R.id.result_dive_number))
        assertEquals(context.getString(R.string.not_set_message), text(rows[1], R.id.result_dive_type))
        rows[0].performClick()
        rows[1].performClick()
        // All four balloon containers are tapped: the first gives BALLOON and the second
        // BALLOON_GAS, while the start and end pressure containers both give BALLOON_PRESSURE.
        listOf(R.id.balloonContainer, R.id.gasTypeContainer, R.id.gasStartPressureContainer, R.id.gasEndPressureContainer)
            .forEach { rows[2].findViewById<View>(it)!!.performClick() }
        rows[3].performClick()
        // The number and date row reports DATE rather than a number event, and the conditions row
        // reports CONDITION even though its values are unset.
        assertEquals(listOf(DATE, CONDITION, BALLOON, BALLOON_GAS, BALLOON_PRESSURE, BALLOON_PRESSURE, NOTES), events)
    }
}
