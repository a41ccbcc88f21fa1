/*
 * Drives ExportPDFActivity from a stored dive: the intent that launch starts from the history
 * activity is replayed into the real export activity.
 */
package com.example.logan.diving.activities

import android.app.Activity
import android.widget.TextView
import com.example.logan.diving.App
import com.example.logan.diving.R
import com.example.logan.diving.waitFor
import dive.number.data.database.dive.RDive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A dive from the history is shown on the export form. The PDF itself isn't checked: Android's
 * PdfDocument has no native code under Robolectric.
 */
@RunWith(RobolectricTestRunner::class)
class ExportPDFActivityTest {

    @Test
    fun theFormShowsTheDiveAndCancelCloses() {
        // Dive 4, with number 17 and length 38, goes into App.realm first, and the form reads it
        // by that id.
        App.realm.insertOrUpdate(RDive().apply { id = 4; number = 17; diveLength = 38.0 })
        val history = Robolectric.buildActivity(Activity::class.java).setup().get()
        ExportPDFActivity.launch(history, 4)
        val activity = Robolectric.buildActivity(ExportPDFActivity::class.java, shadowOf(history).nextStartedActivity).setup().get()
        val number = activity.findViewById<TextView>(R.id.number)
        // The form fills in after start, so waitFor runs the looper until the number shows.
        assertTrue(waitFor { number.text.toString() == "17" })
        assertEquals(activity.getString(R.string.time_format, 38), activity.findViewById<TextView>(R.id.time).text.toString())

        // Cancel must finish the activity.
        activity.findViewById<TextView>(R.id.cancel).performClick()
        assertTrue(activity.isFinishing)
    }
}
