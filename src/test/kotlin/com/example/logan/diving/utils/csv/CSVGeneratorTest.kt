/*
 * Stores one dive with two tanks in the shared Realm, runs CSVGenerator.init with a bare activity,
 * and reads back with opencsv the file it writes to external storage. The file is polled until
 * non-empty, then the rows are checked column by column. The share chooser the export starts is
 * taken from the activity's shadow. The locale is set to US for the case and restored afterwards,
 * because the number columns depend on it.
 */
package com.example.logan.diving.utils.csv

import android.app.Activity
import android.content.Intent
import android.os.Environment
import com.example.logan.diving.App
import com.example.logan.diving.R
import com.example.logan.diving.waitFor
import com.opencsv.CSVReader
import dive.number.data.database.dive.RBalloon
import dive.number.data.database.dive.RDive
import dive.number.data.database.dive.RGas
import dive.number.data.database.dive.RLocation
import io.realm.RealmList
import model.DiveCondition
import model.DiveSuit
import model.apiCode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileReader
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

/** Export of all dives: one row a dive, and a row of its own for each further tank. */
@RunWith(RobolectricTestRunner::class)
class CSVGeneratorTest {

    /**
     * Captured when the instance is created, before the case changes the default.
     */
    private val defaultLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)

    @Test
    fun secondTankGetsADashedRowAndATankWithoutGasKeepsItsPressuresUnderTheirHeaders() {
        Locale.setDefault(Locale.US)
        App.realm.insertOrUpdate(RDive().apply {
            // January 31, 2020 at 14:05, which the export writes as 31.01.2020, day first and
            // without the time.
            id = 1; date = GregorianCalendar(2020, Calendar.JANUARY, 31, 14, 5).time
            deep = 30.0; diveLength = 45.0; visibility = 20.0; ballast = 4.0; temperatureOfAir = 26.0; temperatureOfWater = 24.0
            condition = DiveCondition.WRECK.apiCode(); suit = DiveSuit.WET.apiCode()
            // The four names are joined with spaces into a single column, title first and Egypt
            // last, while the coordinates get columns of their own.
            diveLocation = RLocation(12, "Egypt", "Hurghada", "Red Sea", 27.8, 33.9, "Thistlegorm")
            ballons = RealmList<RBalloon>().apply {
                // The first tank has gas type 2 at 32, which fills the gas columns with nitrox and
                // 32.0.
                add(RBalloon(200f, 50f).apply { materialType = 2; volumeType = 12; gas = RGas().apply { type = 2; concentration = 32f } })
                // The second tank has no gas, so both gas columns are empty strings while its
                // pressures, 180.0 and 70.0, stay in the last two columns.
                add(RBalloon(180f, 70f).apply { materialType = 1; volumeType = 10 })
            }
        })
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val file = File(Environment.getExternalStorageDirectory(), "divenumber.csv")

        CSVGenerator.init(activity)
        // The wait result is not checked, and the row assertions fail if the file never fills.
        waitFor { file.length() > 0L }

        val rows = CSVReader(FileReader(file)).use { it.readAll() }.map { it.toList() }
        // Three rows: the header, the dive's row, and one more for the second tank.
        assertEquals(3, rows.size)
        // Nineteen columns: 13 for the dive and 6 for a tank.
        assertEquals(19, rows[0].size)
        assertEquals(listOf("31.01.2020", "30.0", "45 min", "20.0", "4.0", activity.getString(R.string.sunken_objects),
                activity.getString(R.string.wet), "26.0", "24.0", "", "27.8", "33.9", "Thistlegorm Red Sea Hurghada Egypt",
                "steel", "12 l", "nitrox", "32.0", "200.0", "50.0"), rows[1])
        // The extra tank row fills the 13 dive columns with dashes.
        assertEquals(List(13) { "-" } + listOf("aluminum", "10 l", "", "", "180.0", "70.0"), rows[2])
        // The export ends by starting a chooser that wraps an intent typed text/csv.
        val shared = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, shared.action)
        assertTrue(shared.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type == "text/csv")
    }
}
