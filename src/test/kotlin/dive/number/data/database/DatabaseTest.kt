/*
 * Robolectric tests of the Realm data layer against a database seeded from the spots.realm asset,
 * which openSeededStore opens into the shared config and realm fields before each test. Spot
 * lookups by position and by text are checked against titles stored in that asset. The dive tests
 * write dives and read them back by date, by sync state and by count. Most asynchronous writes and
 * searches are awaited before their results are asserted. The last test maps a dive model to a
 * stored dive and back, through a DiveMapper built with a RealmService on the same config.
 */
package dive.number.data.database

import android.app.Application
import android.location.Location
import com.example.logan.diving.await
import org.robolectric.RuntimeEnvironment
import dive.number.data.api.model.DiveApi
import dive.number.data.database.dive.RDive
import dive.number.data.database.dive.RLocation
import dive.number.data.database.dive.RUser
import dive.number.data.mapper.DiveBalloonsMapper
import dive.number.data.mapper.DiveGasMapper
import dive.number.data.mapper.DiveLocationMapper
import dive.number.data.mapper.DiveMapper
import dive.number.data.mapper.DiveUserMapper
import dive.number.data.model.MeasureSystem
import io.realm.Realm
import io.realm.RealmConfiguration
import model.BalloonModel
import model.DiveCondition
import model.DiveGas
import model.DiveMaterial
import model.DiveModel
import model.DiveSuit
import model.DiveVolume
import model.GasModel
import model.LocationModel
import model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseTest {

    private lateinit var config: RealmConfiguration
    private lateinit var realm: Realm

    @Before
    fun openSeededStore() {
        Realm.init(RuntimeEnvironment.getApplication())
        // The spot titles asserted below come from this asset, so changing the asset changes what
        // the location tests expect.
        config = RealmConfiguration.Builder().assetFile("spots.realm").build()
        realm = Realm.getInstance(config)
    }

    private fun location(latitude: Double, longitude: Double) = Location("test").apply {
        this.latitude = latitude
        this.longitude = longitude
    }

    private fun diveApi(id: Int) = DiveApi(id, "2020-01-31 14:05:00", 1, "wreck", null, 30.0, 45, 4, 26, 24,
        "metric", "wet", 20, 5, "note", null, false)

    @Test
    fun nearestLocationIsTheClosestSeededSpotWithinHalfADegree() {
        assertEquals("SS Thistlegorm", getNearestLocation(realm, location(27.80, 33.90))?.title)
        assertEquals("Shark and Yolanda Reef", getNearestLocation(realm, location(27.74, 34.26))?.title)
        assertNull(getNearestLocation(realm, location(0.0, 0.0)))
    }

    @Test
    fun allocLocationIdFollowsTheHighestStoredId() {
        // Realm's max gives null on an empty table, so the !! needs at least one seeded location;
        // with a highest id of 41, the next id is expected to be 42.
        val highest = realm.where(dive.number.data.database.dive.RLocation::class.java).max("locationId")!!.toInt()
        assertEquals(highest + 1, realm.allocLocationID())
    }

    @Test
    fun anEmptySpotSearchAnswersNullOnly() {
        val answers = mutableListOf<RLocation?>()
        realm.findMatchLocationAsync("") { answers.add(it) }
        // The lower-case query is expected to match the stored title "SS Thistlegorm", despite the
        // different case and the "SS " prefix.
        assertEquals("SS Thistlegorm", await<RLocation?> { done -> realm.findMatchLocationAsync("thistlegorm") { done(it) } }?.title)
        // This is checked only after the awaited search returns, by which time the empty search is
        // expected to have answered exactly once, with null.
        assertEquals(listOf<RLocation?>(null), answers)
    }

    @Test
    fun divesOfADateCoverTheWholeDayOnly() {
        // Calendar months count from zero, so 5 is June: this is 10 June 2021 at 09:00 local time,
        // and the milliseconds keep their current value.
        val day = java.util.Calendar.getInstance().apply { set(2021, 5, 10, 9, 0, 0) }
        // 14 h after 09:00 is 23:00 on the same day, while the 24 h offset below lands at 09:00 on
        // the next day.
        val sameDayLate = Date(day.timeInMillis + 14 * 3600_000L)
        val nextDay = Date(day.timeInMillis + 24 * 3600_000L)
        await<Unit> { done ->
            realm.executeTransactionAsync({ t ->
                t.insertOrUpdate(listOf(RDive().apply { id = 1; date = sameDayLate }, RDive().apply { id = 2; date = nextDay }))
            }, { done(Unit) })
        }
        // Only id 1 is expected, so the day's range must reach from the 09:00 instant to the end
        // of that day and stop before the next day.
        assertEquals(listOf(1L), readDiveWithDate(realm, day.time).map { it.id })
    }

    @Test
    fun divesFromTheServerAreSynchronizedAndLocalOnesAreNot() {
        // This locally written dive is expected to be the only unsynced one, with id 1, and with
        // the two server dives it makes the count of 3.
        await<Unit> { done -> realm.writeNewDiveAsync(RDive().apply { date = Date() }) { done(Unit) } }
        val stored = await<List<RDive>> { done -> realm.insertOrUpdateDives(listOf(diveApi(100), diveApi(101))) { done(it) } }
        assertEquals("SS Thistlegorm", stored!![0].diveLocation?.title)
        val unsynced = await<List<RDive>> { done -> realm.getNotSynchronizedDives { done(it) } }
        assertEquals(listOf(1L), unsynced!!.map { it.id })
        assertEquals(3, realm.getDivesCount())
    }

    @Test
    fun diveMapperRoundTripKeepsTheDiveAndItsPartner() {
        await<Unit> { done ->
            realm.executeTransactionAsync({ t -> t.insertOrUpdate(RUser().apply { id = 7; name = "Ann" }) }, { done(Unit) })
        }
        val gasMapper = DiveGasMapper()
        val mapper = DiveMapper(DiveLocationMapper(), DiveBalloonsMapper(gasMapper, gasMapper), MeasureSystem.METRIC,
            DiveUserMapper(), RealmService(config))
        val dive = DiveModel().apply {
            id = 5
            number = 12
            location = LocationModel(3, "Egypt", "South Sinai", "Ras Mohammed", 27.73, 34.25, "Reef")
            condition = DiveCondition.DRIFT
            balloons = listOf(BalloonModel(DiveMaterial.STEEL, DiveVolume.LARGE, GasModel(32f, DiveGas.NITROX), 200, 50))
            suit = DiveSuit.DRY
            depth = 18.5
            time = 42
            temperatureTop = 28
            spotRating = 4
            partner = User(7, null, "Ann", null, 0, false)
        }
        val rDive = mapper.map(dive)
        // spotRating 4 is expected to come through as rate 4f, and MeasureSystem.METRIC, given to
        // the mapper, as the string "metric".
        assertEquals(4f, rDive.rate)
        assertEquals("metric", rDive.measurementSystem)
        val back = mapper.reverse(rDive)
        assertEquals(DiveCondition.DRIFT, back.condition)
        assertEquals(DiveSuit.DRY, back.suit)
        // These are compared with equals, so the reverse mapping is expected to rebuild an equal
        // balloon list and an equal location.
        assertEquals(dive.balloons, back.balloons)
        assertEquals(dive.location, back.location)
        assertEquals(18.5, back.depth!!, 0.0)
        assertEquals(42, back.time)
        assertEquals("Ann", back.partner?.name)
    }
}
