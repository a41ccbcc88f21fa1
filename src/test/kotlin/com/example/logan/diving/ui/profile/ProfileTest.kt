package com.example.logan.diving.ui.profile

import android.view.View
import android.widget.EditText
import com.example.logan.diving.App
import com.example.logan.diving.LogbookStandIn
import com.example.logan.diving.MainActivity
import com.example.logan.diving.R
import com.example.logan.diving.waitFor
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Signed in, the profile button opens the account's profile, and an edited name reaches the server. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val logbook = LogbookStandIn()
    }

    @Test
    fun profileShowsTheAccountAndSendsAnEditedName() {
        val key = logbook.registerAnn()
        App.token = key
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.example.logan.diving.firebaseinitprovider")
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(MainActivity::class.java,
                app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()

        activity.findViewById<View>(R.id.btnProfile).performClick()
        assertTrue(waitFor { activity.supportFragmentManager.fragments.any { it is SlidingProfileFragment } })
        val profile = activity.supportFragmentManager.fragments.filterIsInstance<SlidingProfileFragment>().single()
        val name = profile.requireView().findViewById<EditText>(R.id.name)
        assertTrue(waitFor { name.text.toString() == "Ann" })
        assertTrue(profile.requireView().findViewById<EditText>(R.id.surname).text.toString() == "Diver")

        name.setText("Anna")
        assertTrue(waitFor { "\"name\":\"Anna\"" in logbook.call("user/settings", key = key) })
    }
}
