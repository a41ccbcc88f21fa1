/*
 * Each test stores an RDive with id 5 through openStoredDive and launches signed out. It then
 * slides in an EditDiveFragment built from the mapped dive and opens one field editor with
 * openEditor, which calls onEditClicked and waits for that editor's view. The tests cover saving
 * edited notes to the store and the temperature editor's starting text. They also cover leaving
 * the depth and notes editors before their delayed work runs, and closing an editor rebuilt by
 * activity.recreate. The notes test reaches the keyboard library's listener by reflection.
 */
package com.example.logan.diving.ui.dive.edit

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.example.logan.diving.MainActivity
import com.example.logan.diving.App
import com.example.logan.diving.R
import com.example.logan.diving.mappers.BalloonsVmMapper
import com.example.logan.diving.mappers.DiveRealmMapper
import com.example.logan.diving.mappers.GasVmMapper
import com.example.logan.diving.mappers.LocationRealmMapper
import com.example.logan.diving.model.dive.details.DiveDetailsClickEvent
import com.example.logan.diving.ui.dive.depth.EditDiveDepthFragment
import com.example.logan.diving.ui.dive.notes.DiveNotesFragment
import com.example.logan.diving.ui.dive.notes.EditDiveNotesFragment
import com.example.logan.diving.ui.dive.temperature.EditDiveTemperatureFragment
import com.example.logan.diving.launchMainActivity
import com.example.logan.diving.waitFor
import dive.number.data.database.dive.RDive
import dive.number.data.database.getDive
import dive.number.data.database.dive.RLocation
import dive.number.data.model.MeasureSystem
import java.lang.ref.WeakReference
import java.time.Duration
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

/**
 * Signed out, a stored dive is opened for editing, its notes are changed and saving stores them; the
 * field editors show the stored values and can be left at any moment.
 */
@RunWith(RobolectricTestRunner::class)
class EditDiveTest {

    @Test
    fun editedNotesAreSavedToTheStoredDive() {
        // The lambda sets notes to "Calm" on the dive before it is inserted, so the editor should
        // open showing that text.
        val (activity, edit) = openStoredDive { notes = "Calm" }
        val input = openEditor<EditDiveNotesFragment>(activity, edit, DiveDetailsClickEvent.NOTES).requireView()
                .findViewById<EditText>(R.id.input)
        assertEquals("Calm", input.text.toString())
        input.setText("Calm, a turtle")
        // Done closes the notes editor; the store is checked only after Save on the edit screen
        // below.
        activity.findViewById<View>(R.id.editingDone).performClick()
        assertTrue(waitFor { activity.supportFragmentManager.fragments.none { it is EditDiveNotesFragment } })

        edit.requireView().findViewById<View>(R.id.btnSave).performClick()
        // getDive(5) reads the dive by the id set in openStoredDive, and waitFor allows the save
        // to finish after the click.
        assertTrue(waitFor { App.realm.getDive(5)?.notes == "Calm, a turtle" })
    }

    @Test
    fun temperatureEditorShowsTheStoredTemperatures() {
        // METRIC is set before launch, so the editor formats its values with celsius_format.
        App.measureSystem = MeasureSystem.METRIC
        val (activity, edit) = openStoredDive { temperatureOfAir = 20.0; temperatureOfWater = 18.0 }
        val editor = openEditor<EditDiveTemperatureFragment>(activity, edit, DiveDetailsClickEvent.TEMPERATURE).requireView()
        // The stored doubles 20.0 and 18.0 are expected to show as the integers 20 and 18 through
        // celsius_format.
        assertEquals(activity.getString(R.string.celsius_format, 20), editor.findViewById<TextView>(R.id.temperatureTop).text.toString())
        assertEquals(activity.getString(R.string.celsius_format, 18), editor.findViewById<TextView>(R.id.temperatureBottom).text.toString())
    }

    @Test
    fun editorsLeftAtOnceDropTheirPendingUpdates() {
        val (activity, edit) = openStoredDive { }
        // The shadow main looper lets the test move time forward in exact steps with idleFor.
        val looper = shadowOf(Looper.getMainLooper())

        // Depth: scrolled, then left by Back before the new depth is shown.
        openEditor<EditDiveDepthFragment>(activity, edit, DiveDetailsClickEvent.DEPTH)
                .requireView().findViewById<RecyclerView>(R.id.recyclerView).scrollBy(0, 3000)
        // Back is pressed right after the 3000-pixel scroll, before the editor shows the new
        // depth.
        activity.onBackPressed()
        // 100 ms of looper time runs whatever the scroll posted; the editor must be gone without
        // that work failing.
        looper.idleFor(Duration.ofMillis(100))
        assertTrue(activity.supportFragmentManager.fragments.none { it is EditDiveDepthFragment })

        // Notes: the keyboard closes (as the keyboard library tells the screen's listener) and the
        // screen is left before the sheet comes back 100 ms later.
        val notes = openEditor<EditDiveNotesFragment>(activity, edit, DiveDetailsClickEvent.NOTES)
        // The field names here are read as strings, so renaming keyboardUnregister, or either
        // field name in the keyboard library, breaks this test at run time.
        val unregistrar = DiveNotesFragment::class.java.getDeclaredField("keyboardUnregister").apply { isAccessible = true }.get(notes)!!
        val layoutListener = (unregistrar.javaClass.getDeclaredField("onGlobalLayoutListenerWeakReference")
                .apply { isAccessible = true }.get(unregistrar) as WeakReference<*>).get()!!
        (layoutListener.javaClass.getDeclaredField("\$listener").apply { isAccessible = true }.get(layoutListener)
                as KeyboardVisibilityEventListener).onVisibilityChanged(false)
        // Done is tapped right after the keyboard-closed notice, inside the 100 ms before the
        // sheet returns.
        activity.findViewById<View>(R.id.editingDone).performClick()
        // 200 ms covers that 100 ms delay, so any pending return has run by the time the check is
        // made.
        looper.idleFor(Duration.ofMillis(200))
        assertTrue(activity.supportFragmentManager.fragments.none { it is EditDiveNotesFragment })
    }

    @Test
    fun editorRebuiltWithItsActivityIsClosedCleanly() {
        val (activity, edit) = openStoredDive { notes = "Calm" }
        openEditor<EditDiveNotesFragment>(activity, edit, DiveDetailsClickEvent.NOTES)

        // A configuration change: the system builds the activity and its fragments again, and the
        // user then leaves the rebuilt editor.
        activity.recreate()
        // The condition never holds and the result is ignored, so this call serves only to let the
        // rebuild run.
        waitFor(1000) { false }
        // single() requires exactly one resumed activity, which must be the rebuilt MainActivity.
        val rebuilt = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single() as MainActivity
        // The fragment manager restored the notes editor together with its view in the rebuilt
        // activity.
        assertTrue(rebuilt.supportFragmentManager.fragments.any { it is EditDiveNotesFragment && it.view != null })
        rebuilt.findViewById<View>(R.id.editingDone).performClick()
        assertTrue(waitFor { rebuilt.supportFragmentManager.fragments.none { it is EditDiveNotesFragment } })
    }

    /** Stores a dive at Hurghada, launches the app and opens the dive for editing, as the history's edit action does. */
    private fun openStoredDive(values: RDive.() -> Unit): Pair<MainActivity, EditDiveFragment> {
        // A null token launches the app signed out.
        App.token = null
        val stored = RDive().apply {
            // Id 5 is the key that the first test reads back with getDive(5).
            id = 5; number = 3; date = Date(); diveLength = 40.0
            diveLocation = RLocation(12, "Egypt", "Hurghada", "Red Sea", 27.8, 33.9, "Thistlegorm")
        }.apply(values)
        // insertOrUpdate replaces any dive already stored under id 5.
        App.realm.insertOrUpdate(stored)
        val activity = launchMainActivity()
        // The mappers turn the stored RDive into the dive view model that
        // EditDiveFragment.newInstance takes.
        val diveVm = DiveRealmMapper(LocationRealmMapper(), BalloonsVmMapper(GasVmMapper())).map(stored)
        // first() throws if the launched activity has no fragment yet.
        val edit = EditDiveFragment.newInstance(activity.supportFragmentManager.fragments.first(), diveVm)
        activity.slideUpFragment(edit)
        assertTrue(waitFor { edit.view != null })
        return activity to edit
    }

    private inline fun <reified T : Fragment> openEditor(activity: MainActivity, edit: EditDiveFragment, event: DiveDetailsClickEvent): T {
        // The editor is opened as a row tap would open it; the reified T lets the wait and the
        // lookup check the editor's exact type.
        edit.onEditClicked(event)
        assertTrue(waitFor { activity.supportFragmentManager.fragments.any { it is T && it.view != null } })
        return activity.supportFragmentManager.fragments.first { it is T } as T
    }
}
