@file:JvmName("FragmentSignInRequiredKt")

package com.example.logan.diving.ui

/**
 * Bundle key for the circular reveal settings passed to fragments.
 */
const val ARG_REVEAL_SETTINGS = "ARG_REVEAL_SETTINGS"
