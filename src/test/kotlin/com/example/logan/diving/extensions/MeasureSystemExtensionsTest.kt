/*
 * Tests the TextView unit extensions and withFractionDefault under fixed default locales,
 * restoring the locale after each test.
 */
package com.example.logan.diving.extensions

import android.app.Application
import android.widget.TextView
import dive.number.data.model.MeasureSystem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Locale

/** Values shown in the user's measure system: the unit follows it, the number is shown as stored. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MeasureSystemExtensionsTest {

    /**
     * Captured when the instance is made, before any test changes the locale.
     */
    private val defaultLocale = Locale.getDefault()
    private val view = TextView(RuntimeEnvironment.getApplication())

    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)

    @Test
    fun temperatureIsTruncatedTowardZero() {
        view.temperature(21.9, MeasureSystem.METRIC)
        assertEquals("21 °C", view.text.toString())
        // -0.5 gives 0, not -1, because the value is cut toward zero rather than floored.
        view.temperature(-0.5, MeasureSystem.IMPERIAL)
        assertEquals("0 °F", view.text.toString())
    }

    @Test
    fun depthKeepsOneFractionDigitInTheDefaultLocale() {
        Locale.setDefault(Locale.US)
        view.depth(18.0, MeasureSystem.METRIC)
        assertEquals("18.0 m", view.text.toString())
        view.depth(3.46, MeasureSystem.IMPERIAL)
        // 3.46 rounds to one digit, giving 3.5; the German locale then turns the point into a
        // comma.
        assertEquals("3.5 ft", view.text.toString())
        Locale.setDefault(Locale.GERMANY)
        assertEquals("3,5", 3.46.withFractionDefault())
    }
}
