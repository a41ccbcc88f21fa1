/*
 * The main host activity. It builds on BaseActivity's setup by inflating the sliding layout and
 * creating MainNavigation, which owns the screen stack. It also restores the API session, starts
 * Crashlytics and attaches the navigation help animation. Fragments push or slide up screens
 * through thin wrappers around MainNavigation and toggle the editing-done button. After the user
 * accepts the location settings dialog started in BaseActivity, it continues to requestLocation.
 */
package com.example.logan.diving

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import com.crashlytics.android.Crashlytics
import com.example.logan.diving.extensions.hide
import com.example.logan.diving.extensions.show
import com.example.logan.diving.navigation.MainNavigation
import com.example.logan.diving.navigation.Screens
import com.example.logan.diving.utils.NavigationHelpAnimation

import dive.number.data.api.APIModel

import io.fabric.sdk.android.Fabric

class MainActivity : BaseActivity() {
    lateinit var navigation: MainNavigation
    var navigationHelpAnimation: NavigationHelpAnimation? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_sliding_activity)
        // Navigation needs the content view set just above before it can place the root screen.
        // An activity rebuilt by the system keeps the screens it restored.
        navigation = MainNavigation(this)
        if (savedInstanceState == null) navigation.setRootScreen(Screens.MainScreen)
        // When the session is restored, the value passed back is kept in App as the starting dive
        // number.
        APIModel.restoreSession {
            App.startingDiveNumber = it
        }
        Fabric.with(this, Crashlytics())
        navigationHelpAnimation = NavigationHelpAnimation(activity = this)
    }

    fun showEditingButton() {
        // The view is looked up on each call, so it must exist in the layout set in onCreate.
        findViewById<ImageView>(R.id.editingDone).show()
    }

    fun hideEditingButton() {
        findViewById<ImageView>(R.id.editingDone).hide()
    }

    fun pushFragment(fragment: androidx.fragment.app.Fragment) {
        navigation.push(fragment)
    }

    fun slideUpFragment(fragment: androidx.fragment.app.Fragment) {
        navigation.slideUpFragment(fragment)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The request code matches the one passed to startResolutionForResult. RESULT_OK means
            // the user turned location settings on.
            REQUEST_LOCATION_PERMISSION  -> {
                if (resultCode == RESULT_OK) {
                    requestLocation()
                }
            }
        }
    }
}
