@file:JvmName("EditDiveViewModelKt")

package com.example.logan.diving.ui.dive.edit

/**
 * Shared log tag for the edit-dive package.
 */
internal const val TAG = "EditDiveViewModel"
