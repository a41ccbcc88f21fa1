package com.cyvazo.sdk.smartlook

import android.app.Application
import android.os.Bundle
import com.cyvazo.sdk.smartlook.analytics.screen.ScreenTracker
import com.cyvazo.sdk.smartlook.analytics.video.VideoCapture
import com.cyvazo.sdk.smartlook.core.ServiceLocator
import com.cyvazo.sdk.smartlook.core.ServiceLocator.AppServices
import com.cyvazo.sdk.smartlook.device.ContextProvider
import com.cyvazo.sdk.smartlook.device.JsonUtils
import com.cyvazo.sdk.smartlook.device.SdkSettings

/**
 * The SDK's entry point for the app: setup once, then record sessions, which are checked and
 * initialised with the server, and whose events and recording are uploaded when they stop.
 */
object Smartlook {

    /**
     * A getter, so each use goes through the locator and reaches its single SessionHandler.
     */
    private val sessionHandler get() = ServiceLocator.sessionHandler()

    /**
     * Call before startRecording. ContextProvider.context must be the Application, or the cast
     * throws ClassCastException after the settings are already stored.
     */
    @JvmStatic
    fun setup(apiKey: String, experimental: Boolean, fps: Int) {
        SdkSettings.setSdkKey(apiKey)
        SdkSettings.setSdkExperimental(experimental)
        SdkSettings.setSdkOptionFps(fps)
        (ContextProvider.context as Application).registerActivityLifecycleCallbacks(ScreenTracker)
    }

    @JvmStatic
    fun isRecording() = sessionHandler.isSessionActive()

    @JvmStatic
    fun startRecording() {
        // A second start would replace the live session with a new one.
        if (isRecording()) return
        sessionHandler.start()
        // false selects the live session's check, not the cached path CacheHandler uses.
        AppServices.sessionSync().requestCheck(false)
        AppServices.eventCache().resumeTracking()
        VideoCapture.start()
        // The screen already shown was resumed before recording began, so it is tracked again here
        // as a screen enter.
        ScreenTracker.trackResumed()
    }

    @JvmStatic
    fun stopRecording() {
        if (!isRecording()) return
        // Read before stop(), though stop() keeps the session current, so the uploads below and
        // their answers still find its name, order and responses.
        val sessionName = sessionHandler.getSessionName()
        val recordingOrder = sessionHandler.getRecordOrder().toString()
        VideoCapture.stop(sessionName, recordingOrder)
        AppServices.eventCache().flush(true, false, sessionName)
        AppServices.dataUploader().uploadRecording(sessionName, false, recordingOrder)
        // Last, so isRecording stays true while the recording and events are handed off.
        sessionHandler.stop()
    }

    /**
     * Each new identifier is sent to the server, with the props as JSON.
     */
    @JvmStatic
    fun setUserIdentifier(identifier: String, props: Bundle) {
        SdkSettings.setCustomUserId(identifier)
        SdkSettings.setCustomUserProps(JsonUtils.fromBundle(props).toString())
        // Reset so the new identifier and props are identified again, even if an earlier one was.
        SdkSettings.setIdentifyAlreadyDone(false)
        AppServices.sessionSync().requestIdentify()
    }
}
