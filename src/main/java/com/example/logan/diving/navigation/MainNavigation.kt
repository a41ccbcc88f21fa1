/*
 * Drives the activity's fragment container. setRootScreen clears the back stack and installs a
 * screen's fragment, while the other methods add fragments on top of it. Those methods record each
 * added fragment on the back stack, so Back removes it again.
 */
package com.example.logan.diving.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.example.logan.diving.MainActivity
import com.example.logan.diving.R
import com.example.logan.diving.ui.dive.location.NewSpotFragment

class MainNavigation(val activity: MainActivity) {
    fun setRootScreen(screen: Screen) {
        // Popping with a null name and the inclusive flag removes the whole back stack.
        activity.supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, screen.getFragment())
            .commit()
    }

    fun displayCreateSpotFragment(fragment: NewSpotFragment) {
        activity.supportFragmentManager.beginTransaction()
            .add(R.id.fragmentContainer, fragment)
            .addToBackStack(fragment.tag)
            .commit()
    }

    fun push(fragment: Fragment) {
        val fragmentTransaction = activity.supportFragmentManager.beginTransaction()
        // Only the pop-exit animation is set, so the fragment appears instantly and slides to the
        // bottom when it is popped.
        fragmentTransaction.setCustomAnimations(
            0,
            0,
            0,
            R.anim.move_to_bottom
        )
        fragmentTransaction.addToBackStack(fragment.tag)
        fragmentTransaction.add(R.id.fragmentContainer, fragment)
        fragmentTransaction.commit()
    }

    fun slideUpFragment(fragment: Fragment) {
        val ft = activity.supportFragmentManager.beginTransaction()

        // Enter slides in from the bottom, and pop exit reverses it.
        ft.setCustomAnimations(R.anim.move_from_bottom, 0, 0, R.anim.move_to_bottom)

        // The back stack entry is named by class name rather than by tag.
        ft.addToBackStack(fragment.javaClass.name)
        ft.add(R.id.fragmentContainer, fragment)
        ft.commit()
    }
}
