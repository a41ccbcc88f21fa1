package com.example.logan.diving.ui.dive

import com.example.logan.diving.App
import com.example.logan.diving.ui.dive.number.DiveNumberViewModel
import com.example.logan.diving.ui.dive.partner.DivePartnerViewModel
import com.example.logan.diving.ui.dive.temperature.DiveTemperatureViewModel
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

/** The steps share one repository; each view model reads and writes the dive being created. */
@RunWith(RobolectricTestRunner::class)
class DiveStepViewModelsTest {

    private val repo = DiveLocalRepository()

    @Test
    fun numberStepStartsAtTheNextDiveAndKeepsTheUsersNumber() {
        App.startingDiveNumber = 40
        val viewModel = DiveNumberViewModel(repo)
        assertEquals(40 + App.realm.getDivesCount(), viewModel.getNumber())

        viewModel.setNumber(7)
        assertEquals(7, DiveNumberViewModel(repo).getNumber())
    }

    @Test
    fun temperatureRangeAndDefaultsFollowTheMeasureSystem() {
        App.measureSystem = MeasureSystem.IMPERIAL
        DiveTemperatureViewModel(repo).run {
            assertEquals(31..113, minTemperatureIndex..maxTemperatureIndex)
            assertEquals(47, temperatureTop)
        }

        App.measureSystem = MeasureSystem.METRIC
        DiveTemperatureViewModel(repo).run {
            assertEquals(0..45, minTemperatureIndex..maxTemperatureIndex)
            assertEquals(27, temperatureBottom)
            temperatureBottom = 18
        }
        assertEquals(18, repo.getDive().temperatureBottom)
    }

    @Test
    fun freeDivingDropsTheTanks() {
        repo.setBalloons(listOf(BalloonModel(DiveMaterial.STEEL, DiveVolume.MEDIUM, GasModel(0f, DiveGas.AIR), 200, 50)))
        repo.setCondition(DiveCondition.FREE)

        val (condition, balloons) = CreateDiveViewModel(repo, App.realm).getConditionWithBalloons()
        assertEquals(DiveCondition.FREE, condition)
        assertTrue(balloons.isEmpty() && repo.getBalloons().isEmpty())
    }

    @Test
    fun partnerStepKeepsTheChosenFriend() {
        val friend = RUser().apply { id = 5; name = "Ann"; surname = "Lee" }
        DivePartnerViewModel(repo, DiveUserMapper()).setPartner(friend)
        assertEquals(5 to "Ann", repo.getDive().partner!!.let { it.id to it.name })
    }
}
