/*
 * Feeds three fixed dives to StatisticVmMapper under each StatisticScope and flattens the rows to
 * strings with text, so each tab's expected layout reads as one list. The DIVES case goes through
 * ViewModelStatisticTab and the shared Realm, observing detailsItems after init. The other cases
 * call the mapper's map directly on the list. Labels come from the activity's string resources, so
 * the expectations follow those resources.
 */
package com.example.logan.diving.ui.statistic

import android.app.Activity
import com.example.logan.diving.App
import com.example.logan.diving.R
import com.example.logan.diving.di.context.CurrentContext
import com.example.logan.diving.mappers.statistic.StatisticVmMapper
import com.example.logan.diving.model.statistic.StatisticHeaderVm
import com.example.logan.diving.model.statistic.StatisticHoursHeaderVm
import com.example.logan.diving.model.statistic.StatisticMarkerVm
import com.example.logan.diving.model.statistic.StatisticTitleVm
import com.example.logan.diving.model.statistic.StatisticValueVm
import com.example.logan.diving.waitFor
import dive.number.data.asDisplayDate
import dive.number.data.database.dive.RDive
import dive.number.data.database.dive.RLocation
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Date

/** The four statistics tabs: totals and rows of each scope, read from the stored dives. */
@RunWith(RobolectricTestRunner::class)
class StatisticTabsTest {

    private lateinit var activity: Activity
    /**
     * Two days before now, so dive 1 falls within the last week whenever the test runs.
     */
    private val recent = Date(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L)
    /**
     * Dives 1 and 2 are condition 1 in the Red Sea in Egypt, and dive 3 is condition 2 with no
     * location. Lengths are 50, 80 and 30 minutes, depths 30, 12.5 and 18, and water temperatures
     * 24, 26 and 10.
     */
    private val dives = listOf(
            dive(1, 1, 30.0, 24.0, 50.0, recent, RLocation(1, "Egypt", "Red Sea", null, 0.0, 0.0, "Thistlegorm")),
            dive(2, 1, 12.5, 26.0, 80.0, Date(1559390400000), RLocation(2, "Egypt", "Red Sea", null, 0.0, 0.0, "Ras Mohammed")),
            dive(3, 2, 18.0, 10.0, 30.0, Date(1561982400000), null))

    private fun dive(id: Long, condition: Long, deep: Double, water: Double, length: Double, date: Date, spot: RLocation?) =
            RDive().apply {
                this.id = id; this.condition = condition; this.deep = deep; temperatureOfWater = water
                diveLength = length; this.date = date; diveLocation = spot
            }

    @Before
    fun metricWithStartingNumberTen() {
        // The starting number feeds the all-time figure: 10 plus three dives minus one gives 12.
        App.startingDiveNumber = 10
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /**
     * The mapper reads its strings through CurrentContext, which is given the activity before
     * mapping.
     */
    private fun mapper(scope: StatisticScope) =
            StatisticVmMapper(CurrentContext().apply { set(activity) }).apply { setScope(scope) }

    private fun s(id: Int) = activity.getString(id)

    /**
     * Headers render as title=subtitle, hour headers as title=h:m, section titles in brackets, and
     * values as title=value. Any other row, such as a separator, renders as "-".
     */
    private fun text(rows: List<StatisticMarkerVm>) = rows.map {
        when (it) {
            is StatisticHeaderVm -> "${it.title}=${it.subtitle}"
            is StatisticHoursHeaderVm -> "${it.title}=${it.hours}:${it.minutes}"
            is StatisticTitleVm -> "[${it.title}]"
            is StatisticValueVm -> "${it.title}=${it.value}"
            else -> "-"
        }
    }

    @Test
    fun divesTabCountsConditionsAndDepthAndTemperatureExtremes() {
        App.realm.insertOrUpdate(dives)
        val viewModel = ViewModelStatisticTab(App.realm, mapper(StatisticScope.DIVES))
        var rows: List<StatisticMarkerVm> = emptyList()
        viewModel.detailsItems.observeForever { rows = it }
        // The observer is attached before init, and the rows are read once a non-empty list
        // arrives.
        viewModel.init(StatisticScope.DIVES)
        waitFor { rows.isNotEmpty() }
        // Condition 1 counts twice as standard and condition 2 once as deep. Depth extremes are
        // 30.0 and 12.5 m, and water extremes 26 and 10 °C, shown without decimals.
        assertEquals(listOf("${s(R.string.diving_count)}=3", "[${s(R.string.diving_conditions)}]",
                "${s(R.string.condition_standard)}=2", "${s(R.string.condition_deep)}=1", "-",
                "${s(R.string.statistic_depth_max)}=30.0 m", "${s(R.string.statistic_depth_min)}=12.5 m", "-",
                "[${s(R.string.water_temp)}]", "${s(R.string.statistic_water_temp_max)}=26 °C",
                "${s(R.string.statistic_water_temp_min)}=10 °C"), text(rows))
    }

    @Test
    fun underWaterTabSumsMinutesAsHoursAndPerCondition() {
        // The minutes 50 + 80 + 30 = 160 show as 2:40. The longest dive, 80 minutes, is dive 2,
        // labelled by its date and shown as 1:20. Per condition, 50 + 80 = 130 gives 2:10 and 30
        // gives 0:30.
        assertEquals(listOf("${s(R.string.diving_hours_count)}=2:40", "[${s(R.string.statistic_the_longest)}]",
                "${dives[1].date!!.asDisplayDate()}=1:20", "-",
                "${s(R.string.condition_standard)}=2:10", "${s(R.string.condition_deep)}=0:30", "-"),
                text(mapper(StatisticScope.UNDER_WATER).map(dives)))
    }

    @Test
    fun locationsTabCountsSitesWaterBodiesAndCountriesOfLocatedDives() {
        // Dive 3 has no location, so only two dives count: each site once, and Red Sea and Egypt
        // twice each.
        assertEquals(listOf("${s(R.string.diving_locations)}=2", "[${s(R.string.statistic_dive_sites)}]",
                "Thistlegorm=1", "Ras Mohammed=1", "-", "[${s(R.string.statistic_water_bodies)}]", "Red Sea=2", "-",
                "[${s(R.string.statistic_countries)}]", "Egypt=2"),
                text(mapper(StatisticScope.LOCATIONS).map(dives)))
    }

    @Test
    fun allTabCountsFromTheStartingNumber() {
        val rows = text(mapper(StatisticScope.ALL).map(dives))
        // The all-time figure is the highest dive number, 12, not the count of 3.
        assertEquals("${s(R.string.statistic_during_all_time)}=12", rows[0])
        // Only dive 1 falls within the past week, so this row shows 1. It is found by prefix
        // because its position is not fixed.
        assertEquals("${s(R.string.statistic_per_week)}=1", rows.single { it.startsWith(s(R.string.statistic_per_week)) })
    }
}
