/*
 * Describes a destination as a fragment factory plus a string tag.
 */
package com.example.logan.diving.navigation

import androidx.fragment.app.Fragment

abstract class Screen {
    abstract fun getFragment() : Fragment

    abstract fun getTag() : String
}
