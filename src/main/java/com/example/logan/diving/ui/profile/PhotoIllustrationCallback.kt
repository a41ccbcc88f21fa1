/*
 * Declares the single callback fired when the profile illustration changes.
 */
package com.example.logan.diving.ui.profile

interface PhotoIllustrationCallback {
    fun onProfileIllustrationChanged()
}
