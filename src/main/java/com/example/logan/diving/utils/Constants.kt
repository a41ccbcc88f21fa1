/*
 * Key strings for dive defaults, where each value equals its own constant's name.
 */
package com.example.logan.diving.utils

const val KEY_DEFAULT_DIVE_BALLAST_COUNT = "KEY_DEFAULT_DIVE_BALLAST_COUNT"

const val KEY_DEFAULT_DIVE_TIME_COUNT = "KEY_DEFAULT_DIVE_TIME_COUNT"

const val KEY_DEFAULT_DIVE_TIME_RANGER_ANGLE = "KEY_DEFAULT_DIVE_TIME_RANGER_ANGLE"
