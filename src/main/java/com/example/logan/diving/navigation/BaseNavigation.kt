/*
 * Wraps a FragmentManager so subclasses only supply a container view ID, and both add and replace
 * commit straight into that container.
 */
package com.example.logan.diving.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

abstract class BaseNavigation(private val fragmentManager: FragmentManager) {

    /**
     * Subclasses return the layout ID of the view that every add and replace targets.
     */
    abstract fun getContainerID(): Int

    fun add(view : Fragment) {
        fragmentManager.beginTransaction().add(getContainerID(), view).commit()
    }

    fun replace(fragment : Fragment, addToStack : Boolean = false) {
        val existingFragment = fragmentManager.findFragmentByTag(fragment.tag)
        // Skip the transaction when the same fragment is already on screen
        if (existingFragment == null || !existingFragment.isVisible) {
            val transaction = fragmentManager.beginTransaction()
            // With addToStack, pressing Back reverses this replace.
            if (addToStack) {
                transaction.addToBackStack(fragment.tag)
            }
            transaction.replace(getContainerID(), fragment)
            transaction.commit()
        }
    }

}
