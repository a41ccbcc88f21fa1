/*
 * Tests three mappers: the Realm dive mapper in both directions, the API dive mapper that looks
 * the spot up in Realm, and the dive-details mapper that builds display rows. The first test needs
 * no database. The second stores its spot in a default Realm first. The third formats in US locale
 * with imperial units.
 */
package com.example.logan.diving.mappers

import android.app.Activity
import android.app.Application
import com.example.logan.diving.R
import com.example.logan.diving.di.context.CurrentContext
import com.example.logan.diving.mappers.dive.DiveDetailsMapperVm
import com.example.logan.diving.model.GasVm
import com.example.logan.diving.model.dive.details.DiveDetailsClickEvent
import com.example.logan.diving.model.dive.details.DiveDetailsDepthTimeVm
import com.example.logan.diving.model.dive.details.DiveDetailsEmptyVm
import com.example.logan.diving.model.dive.details.DiveDetailsSuitWeightVm
import com.example.logan.diving.model.dive.details.DiveDetailsTemperatureVm
import dive.number.data.api.model.DiveApi
import dive.number.data.api.model.UserRemote
import dive.number.data.database.dive.RBalloon
import dive.number.data.database.dive.RDive
import dive.number.data.database.dive.RGas
import dive.number.data.database.dive.RLocation
import dive.number.data.model.MeasureSystem
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmList
import model.DiveCondition
import model.DiveModel
import model.DiveSuit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MappersTest {

    private val defaultLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)

    /**
     * Built from its parts, with no Realm behind it.
     */
    private val realmMapper = DiveRealmMapper(LocationRealmMapper(), BalloonsVmMapper(GasVmMapper()))

    @Test
    fun storedDiveRoundTripsWithMissingLocationFieldsAsEmptyAndGaslessTanks() {
        val stored = RDive().apply {
            id = 7; number = 3; date = GregorianCalendar(2020, Calendar.JANUARY, 31, 14, 5).time; condition = 4; deep = 30.0; diveLength = 45.0
            // The null field comes out as an empty region and stays empty, not null, on the way
            // back.
            diveLocation = RLocation(12, "Egypt", null, "Red Sea", 27.8, 33.9, "Thistlegorm")
            ballons = RealmList<RBalloon>().apply {
                add(RBalloon().apply { materialType = 2; volumeType = 12; startPressure = 200f; finishPressure = 50f
                    gas = RGas().apply { type = 2; concentration = 32f } })
                // A tank with no gas maps to a null gas and back.
                add(RBalloon().apply { materialType = 1; volumeType = 10 })
            }
        }
        val vm = realmMapper.map(stored)
        // The view model shows the date as day.month.year, yet the reverse gives back the whole
        // stored date, 14:05 included.
        assertEquals("31.01.2020", vm.date)
        assertEquals("", vm.diveLocation!!.region)
        assertEquals(GasVm(2, 32f), vm.balloons[0].gas)
        assertNull(vm.balloons[1].gas)

        val back = realmMapper.reverse(vm)
        assertEquals(stored.date, back.date)
        assertEquals(listOf(12, "", "Thistlegorm"), back.diveLocation!!.run { listOf(locationId, region, title) })
        assertEquals(listOf(32f, null), back.ballons.map { it.gas?.concentration })
        // Condition, depth and length survive unchanged, with condition as a Long.
        assertEquals(listOf(4L, 30.0, 45.0), listOf(back.condition, back.deep, back.diveLength))
    }

    @Test
    fun remoteDiveGetsItsStoredSpotAndItsFirstPartner() {
        Realm.init(RuntimeEnvironment.getApplication())
        val realm = Realm.getInstance(RealmConfiguration.Builder().build())
        // Spot 900001 is stored so the API mapper can find it by the remote dive's spot id and
        // take its title.
        realm.insertOrUpdate(RLocation(900001, "Egypt", "Red Sea", "Hurghada", 27.0, 33.0, "Test reef"))
        val remote = DiveApi(5, "2020-01-31 14:05:00", 900001, "4", null, 30.0, 45, 4, 26, 24, "metric", "2", 20, 5,
                "note", listOf(UserRemote(70, null, "Ann", "Diver", 0), UserRemote(71, null, "Bob", "Diver", 0)), false)

        val vm = DiveApiMapper(realm, LocationRealmMapper()).map(remote)

        assertEquals("Test reef", vm.diveLocation?.title)
        // Pins id 5, number 0, length 45.0, rate 5, condition 4, suit 2 and partner 70, which is
        // the first of the two users.
        assertEquals(listOf(5L, 0L, 45.0, 5f, 4L, 2L, 70), listOf(vm.id, vm.number, vm.diveLength, vm.rate, vm.condition, vm.suit, vm.partner))
        assertEquals("31.01.2020", vm.date)
    }

    @Test
    fun detailsRowsUseTheImperialUnitsAndAPlaceholderForNoTanks() {
        Locale.setDefault(Locale.US)
        // The activity is only constructed, with no lifecycle calls, and is handed to
        // CurrentContext for the mapper.
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val mapper = DiveDetailsMapperVm(CurrentContext().apply { set(activity) }, MeasureSystem.IMPERIAL)
        val rows = mapper.map(DiveModel().apply {
            depth = 60.0; time = 45; temperatureTop = 80; ballast = 10; suit = DiveSuit.WET; condition = DiveCondition.WRECK
        })

        // This dive yields ten rows; rows 3 to 6 are checked.
        assertEquals(10, rows.size)
        // In US locale, depth 60.0 keeps one fraction digit with a point and takes the ft unit.
        assertEquals(DiveDetailsDepthTimeVm("60.0 ft", "45 min"), rows[3])
        // Only the top temperature is set, so the second value is null.
        assertEquals(DiveDetailsTemperatureVm("80 °F", null), rows[4])
        // With no tanks, row 5 is a placeholder whose click event is BALLOON.
        assertEquals(DiveDetailsClickEvent.BALLOON, (rows[5] as DiveDetailsEmptyVm).event)
        // The wet suit picks its drawable and string, and ballast 10 is shown in lb.
        assertEquals(DiveDetailsSuitWeightVm(R.drawable.suit_wet, activity.getString(R.string.wet), "10 lb"), rows[6])
    }
}
