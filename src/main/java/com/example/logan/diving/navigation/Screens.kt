/*
 * Holds the app's screen objects; MainScreen builds a new FragmentMain on every getFragment call.
 */
package com.example.logan.diving.navigation

import androidx.fragment.app.Fragment

import com.example.logan.diving.ui.main.FragmentMain

object Screens {

    object MainScreen : Screen() {
        override fun getFragment(): Fragment = FragmentMain.newInstance()

        override fun getTag(): String = "MainScreen.FragmentMain"
    }
}
