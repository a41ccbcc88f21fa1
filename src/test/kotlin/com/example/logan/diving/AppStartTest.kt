package com.example.logan.diving

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * App is created from the manifest; MainActivity is launched by its launcher intent against the
 * logbook stand-in on this machine.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val logbook = LogbookStandIn()
    }

    /**
     * Fails unless the manifest's launcher intent names MainActivity; setup() then takes the
     * activity through create, start and resume.
     */
    private fun launch(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /**
     * Collects shown TextView texts depth-first; a view that isn't shown drops its whole subtree.
     */
    private fun shownTexts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { shownTexts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun startShowsOnboardingSignedOutAndDiveTotalsOnceSignedIn() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        // As Android does at start: every provider the manifest declares, with its manifest info.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA)
                .providers.sortedByDescending { it.initOrder }.forEach {
                    @Suppress("UNCHECKED_CAST")
                    Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
                }

        val signedOut = launch()
        val onboarding = signedOut.getString(R.string.unauthorized_message_first)
        assertTrue(waitFor { onboarding in shownTexts(signedOut.window.decorView) })
        assertFalse(signedOut.findViewById<View>(R.id.viewStatisticRoot).isShown)

        // The same key is the bearer for the direct call and, through App.token, the signed-in
        // user of the next launch.
        val key = logbook.register("Ann")
        logbook.call("dive", "date=2020-05-01+10%3A00%3A00&spot_id=1&depth=18&dive_time=45", key)
        App.token = key

        val signedIn = launch()
        val dives = signedIn.findViewById<TextView>(R.id.dives)
        // The totals arrive asynchronously, so the looper runs until the dives count reads 1;
        // minutes and locations are read only after that.
        assertTrue(waitFor { dives.isShown && dives.text.toString() == "1" })
        assertEquals("45", signedIn.findViewById<TextView>(R.id.minutes).text.toString())
        assertEquals("1", signedIn.findViewById<TextView>(R.id.locations).text.toString())
    }
}
