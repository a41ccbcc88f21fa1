/*
 * Calls the code-to-resource helpers in two forms. Extensions on Long codes take Resources and
 * return label text, while functions on the model enums return a string or drawable resource id.
 * The test runs on a plain Application, so only the resources are involved.
 */
package com.example.logan.diving.utils

import android.app.Application
import com.example.logan.diving.R
import model.DiveCondition
import model.DiveSuit
import model.DiveVolume
import model.apiCode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Stored codes to the labels and pictures the screens and the CSV show. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiveHelperTest {

    private val res = RuntimeEnvironment.getApplication().resources

    @Test
    fun volumeCodesGetTheirLabelAndAnyOtherCodeThe18LitreOne() {
        // Codes 10, 12 and 15 get their own labels, while 99 falls back to the 18 litre text.
        assertEquals(listOf(R.string._10l, R.string._12l, R.string._15l, R.string._18l).map(res::getString),
                listOf(10L, 12L, 15L, 99L).map { it.volumeLocalized(res) })
        // The enum form returns the resource id itself, and LARGE maps to the 15 litre label.
        assertEquals(R.string._15l, getVolumeLocalized(DiveVolume.LARGE))
    }

    @Test
    fun conditionAndSuitCodesFallBackToTrainingAndOther() {
        assertEquals(res.getString(R.string.sunken_objects), DiveCondition.WRECK.apiCode().getConditionLocalized(res))
        // An unknown condition code such as 42 falls back to the practice label.
        assertEquals(res.getString(R.string.practice), 42L.getConditionLocalized(res))
        assertEquals(R.drawable.cond_training, getConditionImageRes(DiveCondition.TRAINING))
        assertEquals(res.getString(R.string.wet), DiveSuit.WET.apiCode().suitLocalized(res))
        // Suit code 0 falls back to the "another" label.
        assertEquals(res.getString(R.string.another), 0L.suitLocalized(res))
        assertEquals(R.string.suit_short, getSuitLocalized(DiveSuit.SHORT))
    }
}
