package com.cyvazo.sdk.smartlook.analytics.screen

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.cyvazo.sdk.smartlook.core.ServiceLocator
import java.lang.ref.WeakReference

/**
 * The SDK's own event source: each Activity shown or left is tracked as a screen view while a
 * session records.
 */
internal object ScreenTracker : Application.ActivityLifecycleCallbacks {

    /**
     * Weak, so a finished Activity can still be collected; only trackResumed reads it.
     */
    private var resumed: WeakReference<Activity>? = null

    /**
     * Tracks the screen already shown when a recording starts.
     */
    fun trackResumed() {
        // Nothing when no Activity has resumed yet or it was collected.
        resumed?.get()?.let { track(it, "start") }
    }

    private fun track(activity: Activity, viewState: String) {
        // The id is the Activity's hash code, so one Activity's enter and exit share an id.
        ServiceLocator.AppServices.eventCache().trackScreenView(
            activity.hashCode().toString(), activity.javaClass.simpleName, System.currentTimeMillis(), "activity", viewState
        )
    }

    override fun onActivityResumed(activity: Activity) {
        resumed = WeakReference(activity)
        track(activity, "start")
    }

    /**
     * Pause counts as leaving, pairing each resume with one exit.
     */
    override fun onActivityPaused(activity: Activity) = track(activity, "stop")

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
