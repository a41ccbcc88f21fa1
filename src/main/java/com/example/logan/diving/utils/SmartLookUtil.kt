/*
 * Starts and stops Smartlook recording, each only when the current recording state calls for it. A
 * start waits 1.5 seconds on a Handler, then begins recording and tags the session with device
 * build fields, a timestamp and the activity's device info.
 */
package com.example.logan.diving.utils

import android.app.Activity
import android.os.Build
import android.os.Handler
import com.example.logan.diving.extensions.getDeviceInfo
import com.cyvazo.sdk.smartlook.Smartlook

object SmartLookUtil {

    fun startSmartLookSession(activity: Activity) {
        if (Smartlook.isRecording()) {
            return
        }
        // Handler() binds to the calling thread's Looper, so this must be called on a thread that
        // has one, such as the main thread.
        val handler = Handler()
        handler.postDelayed({
            Smartlook.startRecording()
            Smartlook.setUserIdentifier(
                    Build.MANUFACTURER + " "
                            + Build.BRAND + " "
                            + Build.MODEL + " "
                            + Build.BOARD + " "
                            + System.currentTimeMillis(),
                    activity.getDeviceInfo())
        }, 1500)
    }

    fun stopRecording() {
        if (Smartlook.isRecording()) {
            Smartlook.stopRecording()
        }
    }
}
