/*
 * Supplies the temperature screen with bounds and defaults that depend on the unit system. It
 * reads and writes the dive's top and bottom temperatures through DiveLocalRepository.
 */
package com.example.logan.diving.ui.dive.temperature

import androidx.lifecycle.ViewModel
import com.example.logan.diving.App
import dive.number.data.repository.DiveLocalRepository
import javax.inject.Inject

class DiveTemperatureViewModel @Inject constructor(private val diveLocalRepository: DiveLocalRepository) : ViewModel() {

    /**
     * Read once when the view model is built, so every bound and default below stays fixed for its
     * lifetime: metric runs 0 to 45 with defaults 26 and 27, and imperial runs 31 to 113 with 47
     * and 49.
     */
    val isImperialMeasureSystem = App.isImperialMeasureSystem
    val defaultTemperatureTop = if (isImperialMeasureSystem) 47 else 26
    val defaultTemperatureBottom = if (isImperialMeasureSystem) 49 else 27

    var maxTemperatureIndex = if (isImperialMeasureSystem) 113 else 45
    var minTemperatureIndex = if (isImperialMeasureSystem) 31 else 0

    /**
     * Unlike the suit getter, a missing value returns the default without saving it. The setters
     * store the number as given, with no unit conversion.
     */
    var temperatureTop: Int
        get() = diveLocalRepository.getDive().temperatureTop?.toInt() ?: defaultTemperatureTop
        set(value) {
            diveLocalRepository.getDive().temperatureTop = value
        }

    var temperatureBottom: Int
        get() = diveLocalRepository.getDive().temperatureBottom?.toInt() ?: defaultTemperatureBottom
        set(value) {
            diveLocalRepository.getDive().temperatureBottom = value
        }
}
