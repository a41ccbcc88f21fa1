/*
 * Builds the flat row list for a statistics screen from a list of dives: headers, section titles
 * with icons, label/value rows and dividers. A caller must call setScope before map, because the
 * scope chooses which of four builders fills the shared result list. Each builder appends rows in
 * display order and takes its labels from string resources through the injected context. Depth and
 * temperature rows use feet or metric formats depending on the app-wide measure flag.
 */
package com.example.logan.diving.mappers.statistic

import com.example.logan.diving.App
import com.example.logan.diving.R
import com.example.logan.diving.di.context.CurrentContext
import com.example.logan.diving.extensions.withFractionDefault
import com.example.logan.diving.model.statistic.StatisticDividerVm
import com.example.logan.diving.model.statistic.StatisticHeaderVm
import com.example.logan.diving.model.statistic.StatisticHoursHeaderVm
import com.example.logan.diving.model.statistic.StatisticMarkerVm
import com.example.logan.diving.model.statistic.StatisticTitleVm
import com.example.logan.diving.model.statistic.StatisticValueVm
import com.example.logan.diving.ui.statistic.StatisticScope
import com.example.logan.diving.utils.formatTemperature
import com.example.logan.diving.utils.getConditionLocalized
import dive.number.data.asDisplayDate
import dive.number.data.database.dive.RDive
import dive.number.data.mapper.base.BaseMapper
import model.getDiveCondition
import java.util.Calendar
import javax.inject.Inject

class StatisticVmMapper @Inject constructor(private val context: CurrentContext) : BaseMapper<List<RDive>, List<StatisticMarkerVm>>() {
    /**
     * Calling map before setScope throws, because a lateinit property is read before it is
     * assigned.
     */
    private lateinit var scope: StatisticScope

    fun setScope(scope: StatisticScope) {
        this.scope = scope
    }
    /**
     * This is read once, when the mapper is constructed, so a later change to the app setting does
     * not reach this instance.
     */
    val isImperialMeasureSystem = App.isImperialMeasureSystem

    override fun map(from: List<RDive>): List<StatisticMarkerVm> {
        val result = arrayListOf<StatisticMarkerVm>()

        when (scope) {
            StatisticScope.DIVES -> mapDives(from, result)
            StatisticScope.LOCATIONS -> mapSpots(from, result)
            StatisticScope.UNDER_WATER -> mapHoursUnderWater(from, result)
            StatisticScope.ALL -> mapAll(from, result)
        }


        return result
    }

    private fun mapAll(from: List<RDive>, result: MutableList<StatisticMarkerVm>) {
        val startingNumber = App.startingDiveNumber
        // The total continues numbering from the starting dive number: a start of 10 with 5 dives
        // shows 14, and a start of 0 with no dives gives -1, which is raised to 0.
        result.add(StatisticHeaderVm(context.get().getString(R.string.statistic_during_all_time), (startingNumber - 1 + from.size).coerceAtLeast(0).toString()))
        result.add(StatisticTitleVm(R.drawable.ic_stat_locations, context.get().getString(R.string.statistic_dive_sites)))
        // The cutoff is seven days before the current moment. after() is strict, so a dive exactly
        // at the cutoff is excluded, and dives with a null date are never counted in any period.
        val weekCal = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -7) }.time
        result.add(StatisticValueVm(context.get().getString(R.string.statistic_per_week), from.count { it.date?.after(weekCal) == true }.toString()))
        // Only the day field is reset, so the cutoff is the 1st of this month at the current time
        // of day, and earlier dives on the 1st fall outside it.
        val monthCal = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1) }.time
        result.add(StatisticValueVm(context.get().getString(R.string.statistic_current_month), from.count { it.date?.after(monthCal) == true }.toString()))
        val seasonCal = Calendar.getInstance().apply { add(Calendar.MONTH, -3) }.time
        result.add(StatisticValueVm(context.get().getString(R.string.statistic_per_3_months), from.count { it.date?.after(seasonCal) == true }.toString()))
        // As with the month, this cutoff is 1 January at the current time of day.
        val yearCal = Calendar.getInstance().apply { set(Calendar.DAY_OF_YEAR, 1) }.time
        result.add(StatisticValueVm(context.get().getString(R.string.statistic_current_year), from.count { it.date?.after(yearCal) == true }.toString()))
        val pastYearCal = Calendar.getInstance().apply {
            // One year back from the current moment.
            add(Calendar.YEAR, -1)
        }.time
        result.add(StatisticValueVm(context.get().getString(R.string.statistic_past_year), from.count { it.date?.after(pastYearCal) == true }.toString()))
    }

    private fun mapHoursUnderWater(from: List<RDive>, result: MutableList<StatisticMarkerVm>) {
        // The summed lengths are split by 60 into the two header values, so 135 gives "2" and
        // "15".
        val totalLength = from.sumBy { it.diveLength.toInt() }
        result.add(StatisticHoursHeaderVm(context.get().getString(R.string.diving_hours_count),
                (totalLength / 60).toString(), (totalLength % 60).toString()))
        result.add(StatisticTitleVm(R.drawable.ic_stat_time, context.get().getString(R.string.statistic_the_longest)))
        // With an empty list maxBy returns null, so the longest dive shows 0:0 under an empty date
        // label.
        val longestDive = from.maxBy { it.diveLength }
        val longestDivingLength = longestDive?.diveLength?.toInt() ?: 0
        // Minutes are not zero-padded, so a length of 125 is shown as "2:5".
        result.add(StatisticValueVm(longestDive?.date?.asDisplayDate() ?: "", "${longestDivingLength / 60}:${longestDivingLength % 60}"))
        result.add(StatisticDividerVm())

        // One row is produced per distinct condition value, in first-seen order, with that
        // condition's summed length in the same hours:minutes form.
        result.addAll(from.groupBy { it.condition }.map {
            val conditionName = getConditionLocalized(getDiveCondition(it.key), context.get().resources)
            val totalLengthOfSpecCondition = it.value.sumBy { it.diveLength.toInt() }
            StatisticValueVm(conditionName, "${totalLengthOfSpecCondition / 60}:${totalLengthOfSpecCondition % 60}")
        })

        result.add(StatisticDividerVm())
    }

    private fun mapSpots(from: List<RDive>, result: MutableList<StatisticMarkerVm>) {
        // Dives without a location id are left out of every section below.
        val filtered = from.filter { it.diveLocation?.locationId != null }
        // The header counts distinct location ids, but the site rows group by title, so two
        // locations that share a title merge into one row.
        val totalSites = filtered.distinctBy { it.diveLocation?.locationId }.count()
        result.add(StatisticHeaderVm(context.get().getString(R.string.diving_locations), totalSites.toString()))
        result.add(StatisticTitleVm(R.drawable.ic_stat_locations, context.get().getString(R.string.statistic_dive_sites)))
        // Rows are ordered by parsing their count string back to a number, highest first. A null
        // title, region or country is shown as an empty label.
        result.addAll(filtered
                .groupBy { it.diveLocation?.title }
                .map { StatisticValueVm(it.key ?: "", it.value.count().toString()) }
                .sortedByDescending { it.value.toInt() }
        )
        result.add(StatisticDividerVm())

        result.add(StatisticTitleVm(R.drawable.ic_stat_water_bodies, context.get().getString(R.string.statistic_water_bodies)))
        result.addAll(filtered
                .groupBy { it.diveLocation?.region }
                .map { StatisticValueVm(it.key ?: "", it.value.count().toString()) }
                .sortedByDescending { it.value.toInt() }
        )
        result.add(StatisticDividerVm())

        result.add(StatisticTitleVm(R.drawable.ic_stat_countries, context.get().getString(R.string.statistic_countries)))
        // The country section is the last one, so no divider follows it.
        result.addAll(filtered
                .groupBy { it.diveLocation?.country }
                .map { StatisticValueVm(it.key ?: "", it.value.count().toString()) }
                .sortedByDescending { it.value.toInt() })
    }

    private fun mapDives(from: List<RDive>, result: MutableList<StatisticMarkerVm>) {
        result.add(StatisticHeaderVm(context.get().getString(R.string.diving_count), from.size.toString()))

        // Distinct conditions are kept in the order they are first seen. Because
        // sortedByDescending is stable, conditions with equal counts keep this order.
        val conditions = from.distinctBy { it.condition }.map { it.condition }
        result.add(StatisticTitleVm(R.drawable.ic_stat_cond, context.get().getString(R.string.diving_conditions)))
        // Each condition is paired with its count by scanning the whole list again.
        conditions.map { from.count { value -> value.condition == it } to it }
                .sortedByDescending { it.first }
                .forEach { (count, condition) ->
                    val diveCondition = getDiveCondition(condition)
                    result.add(StatisticValueVm(getConditionLocalized(diveCondition, context.get().resources), count.toString()))
                }

        result.add(StatisticDividerVm())

        // An empty list gives 0.0 for both the deepest and the shallowest dive.
        val deepestDiving = from.maxBy { it.deep }?.deep ?: 0.0
        val minDeep = from.minBy { it.deep }?.deep ?: 0.0
        // The depth is passed to withFractionDefault as it is. Only the string resource differs
        // between the feet and the meter formats.
        val formattedDeepest = if (isImperialMeasureSystem)
            context.get().getString(R.string.ft_format, deepestDiving.withFractionDefault())
        else context.get().getString(R.string.meter_format, deepestDiving.withFractionDefault())

        val formattedMin = if (isImperialMeasureSystem)
            context.get().getString(R.string.ft_format, minDeep.withFractionDefault())
        else context.get().getString(R.string.meter_format, minDeep.withFractionDefault())

        result.add(StatisticValueVm(context.get().getString(R.string.statistic_depth_max), formattedDeepest))
        result.add(StatisticValueVm(context.get().getString(R.string.statistic_depth_min), formattedMin))

        result.add(StatisticDividerVm())

        result.add(StatisticTitleVm(R.drawable.ic_stat_temp, context.get().getString(R.string.water_temp)))

        // The warmest and coolest water temperatures are also 0.0 when there are no dives.
        // Formatting for the measure system is left to formatTemperature.
        val warmestDive = from.maxBy { it.temperatureOfWater }?.temperatureOfWater ?: 0.0
        val coolDive = from.minBy { it.temperatureOfWater }?.temperatureOfWater ?: 0.0

        result.add(StatisticValueVm(context.get().getString(R.string.statistic_water_temp_max), formatTemperature(context.get(), warmestDive, isImperialMeasureSystem)))
        result.add(StatisticValueVm(context.get().getString(R.string.statistic_water_temp_min), formatTemperature(context.get(), coolDive, isImperialMeasureSystem)))
    }

}
