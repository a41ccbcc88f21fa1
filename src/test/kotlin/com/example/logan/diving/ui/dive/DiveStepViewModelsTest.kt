/*
 * Each test builds view models or widgets and reads back what they wrote. The view model tests
 * share the repo field, a DiveLocalRepository, and check the number, temperature, condition and
 * partner rules. The widget tests lay out real views with the layOut helper and drive them with
 * clicks, raw touch events and main-looper time. The widgets are a GasPressureAdapter in a
 * horizontal RecyclerView, a TemperatureLayout and a BallastViewLayout.
 */
package com.example.logan.diving.ui.dive

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.logan.diving.App
import com.example.logan.diving.R
import com.example.logan.diving.layOut
import com.example.logan.diving.adapters.GasPressureAdapter
import com.example.logan.diving.ui.dive.number.DiveNumberViewModel
import com.example.logan.diving.ui.dive.partner.DivePartnerViewModel
import com.example.logan.diving.ui.dive.temperature.DiveTemperatureViewModel
import com.example.logan.diving.views.BallastViewLayout
import com.example.logan.diving.views.TemperatureLayout
import dive.number.data.database.dive.RUser
import dive.number.data.database.getDivesCount
import dive.number.data.mapper.DiveUserMapper
import dive.number.data.model.MeasureSystem
import dive.number.data.repository.DiveLocalRepository
import model.BalloonModel
import model.DiveCondition
import model.DiveGas
import model.DiveMaterial
import model.DiveVolume
import model.GasModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.math.roundToInt

/**
 * The steps share one repository; each view model reads and writes the dive being created, from
 * what the user picks in the step's widgets.
 */
@RunWith(RobolectricTestRunner::class)
class DiveStepViewModelsTest {

    /**
     * JUnit makes a new test instance per test, so each test gets its own repository object.
     */
    private val repo = DiveLocalRepository()

    @Test
    fun numberStepStartsAtTheNextDiveAndKeepsTheUsersNumber() {
        App.startingDiveNumber = 40
        val viewModel = DiveNumberViewModel(repo)
        // The default number is the starting number plus the count of stored dives; with 40 and no
        // stored dives it is 40.
        assertEquals(40 + App.realm.getDivesCount(), viewModel.getNumber())

        viewModel.setNumber(7)
        // A second view model on the same repository returns 7, so the chosen number is kept in
        // the repository and not in the view model.
        assertEquals(7, DiveNumberViewModel(repo).getNumber())
    }

    @Test
    fun temperatureRangeAndDefaultsFollowTheMeasureSystem() {
        App.measureSystem = MeasureSystem.IMPERIAL
        DiveTemperatureViewModel(repo).run {
            // The range is compared as an IntRange built from the two indexes: 31..113 under
            // IMPERIAL here, and 0..45 under METRIC below.
            assertEquals(31..113, minTemperatureIndex..maxTemperatureIndex)
            assertEquals(47, temperatureTop)
        }

        App.measureSystem = MeasureSystem.METRIC
        DiveTemperatureViewModel(repo).run {
            assertEquals(0..45, minTemperatureIndex..maxTemperatureIndex)
            // The metric default bottom temperature is 27, while the check above reads the
            // imperial default top of 47.
            assertEquals(27, temperatureBottom)
            temperatureBottom = 18
        }
        // Assigning temperatureBottom on the view model writes through to the repository's dive.
        assertEquals(18, repo.getDive().temperatureBottom)
    }

    @Test
    fun freeDivingDropsTheTanks() {
        // One tank is stored before the condition is set, so the emptiness checked below shows
        // that FREE cleared it.
        repo.setBalloons(listOf(BalloonModel(DiveMaterial.STEEL, DiveVolume.MEDIUM, GasModel(0f, DiveGas.AIR), 200, 50)))
        repo.setCondition(DiveCondition.FREE)

        // getConditionWithBalloons also empties the repository's tanks, not only the list it
        // returns.
        val (condition, balloons) = CreateDiveViewModel(repo, App.realm).getConditionWithBalloons()
        assertEquals(DiveCondition.FREE, condition)
        assertTrue(balloons.isEmpty() && repo.getBalloons().isEmpty())
    }

    @Test
    fun partnerStepKeepsTheChosenFriend() {
        val friend = RUser().apply { id = 5; name = "Ann"; surname = "Lee" }
        DivePartnerViewModel(repo, DiveUserMapper()).setPartner(friend)
        // Only the id and name are compared; the surname is not checked.
        assertEquals(5 to "Ann", repo.getDive().partner!!.let { it.id to it.name })
    }

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun aSecondTankTapBeforeTheListIsLaidOutAgainIsIgnored() {
        val tanks = listOf(DiveMaterial.STEEL, DiveMaterial.ALUMINUM)
            .map { BalloonModel(it, DiveVolume.MEDIUM, GasModel(0f, DiveGas.AIR), 200, 50) }
        val chosen = mutableListOf<BalloonModel>()
        val adapter = GasPressureAdapter { chosen += it }.apply { setBalloons(tanks) }
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            this.adapter = adapter
        }
        // The list is laid out at 1000 by 400, so both tank rows exist as children and getChildAt
        // can reach them.
        layOut(list, 1000, 400)

        // The second tank is tapped, and then the first without a new layout pass; only the first
        // tap counts, so chosen holds just tanks[1] and that tank stays current.
        list.getChildAt(1).findViewById<View>(R.id.layout).performClick()
        list.getChildAt(0).findViewById<View>(R.id.layout).performClick()
        assertEquals(listOf(tanks[1]), chosen)
        assertEquals(tanks[1], adapter.currentBalloon())
    }

    @Test
    fun temperatureWheelScrolledToItsLowerEndSelectsTheLowestValue() {
        // The index range 0..45 matches the metric temperature range checked earlier.
        val wheel = TemperatureLayout(context).apply { setMinIndex(0); setMaxIndex(45) }
        // -1 lies outside the range, so reading 0 shows that the callback really ran.
        var temperature = -1
        wheel.setOnTemperatureChangeCallback { temperature = it }
        layOut(wheel, 300, 314)

        val time = SystemClock.uptimeMillis()
        // Both events share the down time; the move to y -3000 drags far past the top edge, and a
        // draw pass runs before the value is read.
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 150f, 300f, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, 150f, -3000f, 0))
        wheel.draw(Canvas(Bitmap.createBitmap(300, 314, Bitmap.Config.ARGB_8888)))
        assertEquals(0, temperature)
    }

    @Test
    fun savedBallastOverTheVisibleRowsLandsOneRowApart() {
        val ballast = BallastViewLayout(context).apply { setBallastCallback { } }
        layOut(ballast, 400, 1000)

        ballast.initWithCount(7)
        // Advances the main looper two seconds, so work posted by initWithCount runs before the
        // positions are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The row height is 60 dp in pixels. At density 1 it is 60, so the seven views would be at
        // 700, 760 and so on up to 1060 in a 1000-pixel-high layout.
        val row = (60 * context.resources.displayMetrics.density).toInt()
        // Newest first: the top of the five visible rows, then one row lower for each older one.
        assertEquals((0 until 7).map { 1000 - 5 * row + it * row }, ballast.ballastViews.map { it.translationY.roundToInt() })
    }
}
