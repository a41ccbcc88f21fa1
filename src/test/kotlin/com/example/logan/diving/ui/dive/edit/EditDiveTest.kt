package com.example.logan.diving.ui.dive.edit

import android.view.View
import android.widget.EditText
import com.example.logan.diving.App
import com.example.logan.diving.R
import com.example.logan.diving.mappers.BalloonsVmMapper
import com.example.logan.diving.mappers.DiveRealmMapper
import com.example.logan.diving.mappers.GasVmMapper
import com.example.logan.diving.mappers.LocationRealmMapper
import com.example.logan.diving.model.dive.details.DiveDetailsClickEvent
import com.example.logan.diving.ui.dive.notes.EditDiveNotesFragment
import com.example.logan.diving.launchMainActivity
import com.example.logan.diving.waitFor
import dive.number.data.database.dive.RDive
import dive.number.data.database.getDive
import dive.number.data.database.dive.RLocation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/** Signed out, a stored dive is opened for editing, its notes are changed and saving stores them. */
@RunWith(RobolectricTestRunner::class)
class EditDiveTest {

    @Test
    fun editedNotesAreSavedToTheStoredDive() {
        App.token = null
        val stored = RDive().apply {
            id = 5; number = 3; date = Date(); diveLength = 40.0; notes = "Calm"
            diveLocation = RLocation(12, "Egypt", "Hurghada", "Red Sea", 27.8, 33.9, "Thistlegorm")
        }
        App.realm.insertOrUpdate(stored)
        val activity = launchMainActivity()

        // As the history's edit action does: the dive's row model, with the history as target.
        val diveVm = DiveRealmMapper(LocationRealmMapper(), BalloonsVmMapper(GasVmMapper())).map(stored)
        val edit = EditDiveFragment.newInstance(activity.supportFragmentManager.fragments.first(), diveVm)
        activity.slideUpFragment(edit)
        assertTrue(waitFor { edit.view != null })

        edit.onEditClicked(DiveDetailsClickEvent.NOTES)
        assertTrue(waitFor { activity.supportFragmentManager.fragments.any { it is EditDiveNotesFragment && it.view != null } })
        val input = activity.supportFragmentManager.fragments.first { it is EditDiveNotesFragment }.requireView()
                .findViewById<EditText>(R.id.input)
        assertEquals("Calm", input.text.toString())
        input.setText("Calm, a turtle")
        activity.findViewById<View>(R.id.editingDone).performClick()
        assertTrue(waitFor { activity.supportFragmentManager.fragments.none { it is EditDiveNotesFragment } })

        edit.requireView().findViewById<View>(R.id.btnSave).performClick()
        assertTrue(waitFor { App.realm.getDive(5)?.notes == "Calm, a turtle" })
    }
}
