@file:JvmName("SlidingProfileFragmentKt")

package com.example.logan.diving.ui.profile

/**
 * Request code checked when a measuring-system result comes back.
 */
const val MEASURING_SYSTEM_REQUEST = 1135
