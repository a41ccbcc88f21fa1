/*
 * Turns dive enums and their numeric API codes into display text or resource ids for the UI. The
 * enum functions switch directly on the value. The Long extensions compare the code with each
 * value's apiCode() in turn, or decode it with getDiveCondition and reuse the enum mapping. Values
 * that match no branch fall through to a default resource instead of failing.
 */
package com.example.logan.diving.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.example.logan.diving.R

import dive.number.data.model.MeasureSystem

import model.DiveCondition
import model.DiveSuit
import model.DiveVolume
import model.apiCode
import model.getDiveCondition

/**
 * Only METRIC gets the metric label, and every other value is shown as imperial.
 */
fun MeasureSystem.localizedString(context: Context): String {
    return if (this == MeasureSystem.METRIC) context.getString(R.string.metric) else
        context.getString(R.string.imperial)
}

@SuppressLint("ResourceType")
fun getVolumeLocalized(volume: DiveVolume): Int {
    // Any volume outside the three listed falls back to R.string._18l.
    return when (volume) {
        DiveVolume.SMALL -> R.string._10l
        DiveVolume.MEDIUM -> R.string._12l
        DiveVolume.LARGE -> R.string._15l
        else -> R.string._18l
    }
}

fun Long.volumeLocalized(resources: Resources): String {
    // Compares the raw code with each volume's apiCode() in order. A code that matches none of
    // them, including an unknown one, gets the _18l string, the same fallback that
    // getVolumeLocalized uses.
    return if (this == DiveVolume.SMALL.apiCode()) resources.getString(R.string._10l) else {
        if (this == DiveVolume.MEDIUM.apiCode())
            resources.getString(R.string._12l) else
            if (this == DiveVolume.LARGE.apiCode())
                resources.getString(R.string._15l) else
                resources.getString(R.string._18l)
    }
}

fun getConditionLocalized(condition: DiveCondition, resources: Resources): String {
    // TRAINING has no branch here, so TRAINING and any other unlisted condition get the practice
    // string.
    return when (condition) {
        DiveCondition.STANDARD ->  resources.getString(R.string.condition_standard)
        DiveCondition.DEEP ->  resources.getString(R.string.condition_deep)
        DiveCondition.DRIFT ->  resources.getString(R.string.in_flow)
        DiveCondition.WRECK ->  resources.getString(R.string.sunken_objects)
        DiveCondition.NIGHTLY ->  resources.getString(R.string.at_night)
        DiveCondition.UNDER_ICE ->  resources.getString(R.string.under_ice)
        DiveCondition.MOUNTAIN ->  resources.getString(R.string.mountainous)
        DiveCondition.CAVE ->  resources.getString(R.string.cave)
        DiveCondition.FREE ->  resources.getString(R.string.free_diving)
        else -> resources.getString(R.string.practice)
    }
}

@DrawableRes
fun getConditionImageRes(condition: DiveCondition): Int {
    // Unlike the text mapping, TRAINING has its own image here, and only unlisted conditions fall
    // back to the standard image.
    return when (condition) {
        DiveCondition.STANDARD -> R.drawable.cond_standard
        DiveCondition.DEEP -> R.drawable.cond_deep
        DiveCondition.DRIFT -> R.drawable.cond_drift
        DiveCondition.WRECK -> R.drawable.condition_wreck
        DiveCondition.NIGHTLY -> R.drawable.cond_night
        DiveCondition.UNDER_ICE -> R.drawable.cond_under_ice
        DiveCondition.MOUNTAIN -> R.drawable.cond_mount
        DiveCondition.CAVE -> R.drawable.cond_cave
        DiveCondition.FREE -> R.drawable.cond_free
        DiveCondition.TRAINING -> R.drawable.cond_training
        else -> R.drawable.cond_standard
    }
}

fun Long.getConditionLocalized(resources: Resources): String {
    // Decodes the API code with getDiveCondition and reuses the enum mapping, so a code and its
    // enum always get the same text.
    return getConditionLocalized(getDiveCondition(this), resources)
}

@SuppressLint("ResourceType")
@StringRes
fun getSuitLocalized(suit: DiveSuit): Int {
    // DiveSuit.OTHER, like any unlisted value, maps to the another string.
    return when (suit) {
        DiveSuit.DRY -> R.string.dry
        DiveSuit.WET -> R.string.wet
        DiveSuit.SHORT -> R.string.suit_short
        else -> R.string.another
    }
}

@DrawableRes
fun getSuitImageRes(suit: DiveSuit): Int {
    // There is no else branch, so the when must cover every DiveSuit, and a new suit type will not
    // compile until it has an image here.
    return when (suit) {
        DiveSuit.DRY -> R.drawable.suit_dry
        DiveSuit.WET -> R.drawable.suit_wet
        DiveSuit.SHORT -> R.drawable.suit_short
        DiveSuit.OTHER -> R.drawable.suit_another
    }
}

fun Long.suitLocalized(resources: Resources): String {
    // Mirrors getSuitLocalized for raw API codes, and unknown codes also get the another string.
    return if (this == DiveSuit.DRY.apiCode()) resources.getString(R.string.dry) else {
        if (this == DiveSuit.WET.apiCode())
            resources.getString(R.string.wet) else
            if (this == DiveSuit.SHORT.apiCode())
                resources.getString(R.string.suit_short) else
                resources.getString(R.string.another)
    }
}
