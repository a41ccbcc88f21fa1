/*
 * Slider level index and angle remembered for one balloon.
 */
package com.example.logan.diving.ui.dive.gas

data class NitroxUISettings(var levelIndex: Int, var angle: Double)
