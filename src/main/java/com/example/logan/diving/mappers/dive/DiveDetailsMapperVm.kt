/*
 * Turns one DiveModel into the ordered rows of a dive details list, each row holding display-ready
 * strings and image resource ids. Text comes from the injected CurrentContext's resources, and the
 * injected MeasureSystem picks imperial or metric format strings for depth, temperature, ballast
 * and visibility. Null model fields stay null inside their row instead of removing it, so each row
 * type appears once, except the balloon rows, which repeat once per balloon.
 */
package com.example.logan.diving.mappers.dive

import com.example.logan.diving.R
import com.example.logan.diving.di.context.CurrentContext
import com.example.logan.diving.extensions.withFractionDefault
import com.example.logan.diving.model.dive.details.DiveDetailsBalloonVm
import com.example.logan.diving.model.dive.details.DiveDetailsClickEvent
import com.example.logan.diving.model.dive.details.DiveDetailsConditionsVm
import com.example.logan.diving.model.dive.details.DiveDetailsDateVm
import com.example.logan.diving.model.dive.details.DiveDetailsDepthTimeVm
import com.example.logan.diving.model.dive.details.DiveDetailsEmptyVm
import com.example.logan.diving.model.dive.details.DiveDetailsMarkerVm
import com.example.logan.diving.model.dive.details.DiveDetailsNotesVm
import com.example.logan.diving.model.dive.details.DiveDetailsPartnerVm
import com.example.logan.diving.model.dive.details.DiveDetailsSpotVm
import com.example.logan.diving.model.dive.details.DiveDetailsSuitWeightVm
import com.example.logan.diving.model.dive.details.DiveDetailsTemperatureVm
import com.example.logan.diving.model.dive.details.DiveDetailsVisibilityVm
import com.example.logan.diving.utils.getConditionImageRes
import com.example.logan.diving.utils.getConditionLocalized
import com.example.logan.diving.utils.getSuitImageRes
import com.example.logan.diving.utils.getSuitLocalized
import com.example.logan.diving.utils.getVolumeLocalized

import dive.number.data.DisplayDateType
import dive.number.data.asDisplayDate
import dive.number.data.mapper.base.BaseMapper
import dive.number.data.model.MeasureSystem

import javax.inject.Inject

import model.DiveGas
import model.DiveModel

/**
 * Both dependencies are fixed at construction, so one instance always formats with the same
 * measure system.
 */
class DiveDetailsMapperVm @Inject constructor(
    private val context: CurrentContext,
    private val measureSystem: MeasureSystem
) :
    BaseMapper<DiveModel, List<DiveDetailsMarkerVm>>() {
    /**
     * Rows are appended in display order: date, spot, conditions, depth and time, temperature,
     * balloons, suit and weight, visibility, notes, partner. The list holds nine fixed rows plus
     * one row per balloon, or a single placeholder row when there are no balloons, so two balloons
     * give 11 rows and zero balloons give 10.
     */
    override fun map(from: DiveModel): List<DiveDetailsMarkerVm> {
        val list = mutableListOf<DiveDetailsMarkerVm>()
        list += DiveDetailsDateVm(from.number.toString(), from.date.asDisplayDate(DisplayDateType.USER))
        list += DiveDetailsSpotVm(from.location?.title)
        list += DiveDetailsConditionsVm(
            from.condition?.let { getConditionLocalized(it, context.get().resources) },
            from.condition?.let { getConditionImageRes(it) }
        )
        list += DiveDetailsDepthTimeVm(
            from.depth?.let {
                // Only IMPERIAL selects feet; any other MeasureSystem value falls through to the
                // meter format, and the same split repeats for temperature, ballast and
                // visibility.
                if (measureSystem == MeasureSystem.IMPERIAL)
                    context.get().getString(R.string.ft_format, it.withFractionDefault())
                else context.get().getString(R.string.meter_format, it.withFractionDefault())
            },
            from.time?.let { context.get().getString(R.string.time_format, it) }
        )
        // Top and bottom temperatures are formatted independently, so either can be null while the
        // other is shown.
        list += DiveDetailsTemperatureVm(
            from.temperatureTop?.let {
                if (measureSystem == MeasureSystem.IMPERIAL)
                    context.get().getString(R.string.fahrenheit_format, it)
                else context.get().getString(R.string.celsius_format, it)
            },
            from.temperatureBottom?.let {
                if (measureSystem == MeasureSystem.IMPERIAL)
                    context.get().getString(R.string.fahrenheit_format, it)
                else context.get().getString(R.string.celsius_format, it)
            }
        )
        // An empty balloon list yields one row tagged with the BALLOON click event instead of any
        // balloon rows.
        if (from.balloons.isNotEmpty())
            from.balloons.forEach {
                // Gas text is the air string when the type equals DiveGas.AIR, otherwise the
                // nitrox format with the concentration truncated by toInt, so 32.7 shows as 32.
                list += DiveDetailsBalloonVm(
                    it.material,
                    context.get().getString(getVolumeLocalized(it.volume)),
                    if (it.gas.type == DiveGas.AIR) context.get().getString(R.string.air)
                    else context.get()
                        .getString(R.string.nitrox_format, it.gas.concentration.toInt().toString()),
                    it.startPressure.toString(),
                    it.finishPressure.toString()
                )
            }
        else {
            list += DiveDetailsEmptyVm(
                context.get().getString(R.string.balloons), DiveDetailsClickEvent.BALLOON
            )
        }
        // Suit image and suit name both derive from the same nullable suit, so they are null
        // together.
        list += DiveDetailsSuitWeightVm(from.suit?.let { getSuitImageRes(it) },
            from.suit?.let { context.get().getString(getSuitLocalized(it)) },
            from.ballast?.let {
                if (measureSystem == MeasureSystem.IMPERIAL)
                    context.get().getString(R.string.lb_format, it)
                else context.get().getString(R.string.kg_format, it)
            })
        list += DiveDetailsVisibilityVm(
            from.visibility?.let {
                if (measureSystem == MeasureSystem.IMPERIAL)
                    context.get().getString(R.string.ft_format, it.toString())
                else
                    context.get().getString(R.string.meter_format, it.toString())
            },
            from.condition?.let { getConditionImageRes(it) }
        )
        list += DiveDetailsNotesVm(from.notes)
        // Name and avatar are read separately from a nullable partner, so a missing partner leaves
        // both null.
        list += DiveDetailsPartnerVm(from.partner?.name, from.partner?.avatar)
        return list
    }
}
