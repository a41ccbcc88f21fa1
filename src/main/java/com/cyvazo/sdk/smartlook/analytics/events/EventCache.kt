/*
 * Collects analytics events in memory while a session is active and moves them to files and to the
 * uploader. Custom events get their per-event, user and session properties merged in; selector,
 * screen and crash events get only user and session properties. Every add and every drain takes
 * the instance lock. The first custom event starts a timer that calls flushEvents every twenty
 * seconds, and more than 100 queued events trigger an immediate flush. flush(true, …) pauses
 * tracking and stops the timer, so new events are accepted only after resumeTracking.
 */
package com.cyvazo.sdk.smartlook.analytics.events

import android.os.Bundle
import com.cyvazo.sdk.smartlook.analytics.SessionHandler
import com.cyvazo.sdk.smartlook.analytics.events.model.AnalyticsEvent
import com.cyvazo.sdk.smartlook.analytics.events.model.CrashEvent
import com.cyvazo.sdk.smartlook.analytics.events.model.SelectorEvent
import com.cyvazo.sdk.smartlook.analytics.events.model.ViewStateEvent
import com.cyvazo.sdk.smartlook.analytics.capture.selector.ViewSelector
import com.cyvazo.sdk.smartlook.core.ServiceLocator
import com.cyvazo.sdk.smartlook.api.model.EventsPayload
import com.cyvazo.sdk.smartlook.device.ErrorLogger
import com.cyvazo.sdk.smartlook.device.FileStorage
import com.cyvazo.sdk.smartlook.device.JsonUtils
import com.cyvazo.sdk.smartlook.device.Logger
import com.cyvazo.sdk.smartlook.device.SdkSettings
import com.cyvazo.sdk.smartlook.sync.DataUploader
import org.json.JSONObject
import java.io.File
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Only the events list is guarded by the instance lock; the property fields, trackingPaused and
 * executor are read and written without it.
 */
class EventCache { //Sole responsibility is to keep cur session events or flush them

    companion object {
        private val TAG = EventCache::class.java.simpleName

        // Interval in which the EventCache should flush events
        private val FLUSH_INTERVAL_MS = TimeUnit.SECONDS.toMillis(20) //每20秒要flushEvent
    }

    // This ScheduledPool allows us to schedule the upload of the events every X seconds (see FLUSH_INTERVAL_MS)
    private var executor: ScheduledThreadPoolExecutor? = null
    // These are the cached events, they are flushed periodically every X seconds, this is a temporary cache
    private var events: ArrayList<AnalyticsEvent> = ArrayList()
    // Here are all the (custom) event properties for specific events, these gets merged when its payload is build
    private val eventProperties: HashMap<String, TimestampedProperties> = HashMap()
    private var userProperties: JSONObject? = null
    private var sessionProperties: JSONObject? = null

    /**
     * Lazy, so the service locator is asked for the uploader on first use, not when the cache is
     * built.
     */
    private val uploadApiHandler: DataUploader by lazy { ServiceLocator.AppServices.dataUploader() }
    private val sessionHandler: SessionHandler by lazy { ServiceLocator.AppServices.sessionHandler() }

    /**
     * Set to true only by flush with a finished session and cleared only by resumeTracking;
     * canTrack returns false while it is true.
     */
    private var trackingPaused: Boolean = false

    /**
     * The timestamp is taken when the object is built, which is when setEventProperties is called;
     * addEvent passes it to the event.
     */
    class TimestampedProperties(val properties: JSONObject?) {
        val timestamp = System.currentTimeMillis()
    }

    fun trackEvent(eventName: String) {
        trackEvent(eventName, null as JSONObject?)
    }

    fun trackEvent(eventName: String, bundle: Bundle) {
        trackEvent(eventName, JsonUtils.fromBundle(bundle))
    }

    /**
     * Only this path and its two overloads schedule the timed flush and check the size threshold;
     * the selector, screen and crash methods below only append.
     */
    fun trackEvent(eventName: String, properties: JSONObject?) {

        Logger.debug(TAG, "track(): eventName=[" + eventName + "] canTrack=[" + canTrack() + "]")

        if (canTrack()) {

            // Any source may be null, for example an event name with no stored properties or no
            // saved user properties, and the list keeps the order event, call, user, session.
            val finalProperties = JsonUtils.mergeAll(//merge the JSONObject list, 所有的props 都merge 成一個JSONObject
                listOf<JSONObject?>(
                    eventProperties[eventName]?.properties,
                    properties,
                    loadUserProperties(),
                    loadSessionProperties()
                ),
                false
            )

            addEvent(eventName, finalProperties)

            // A new Runnable is built on every call, but scheduleFlush keeps only the first one,
            // because it returns at once once the executor exists.
            scheduleFlush(createFlushRunnable()) //每20秒要flushEvent

            // Checked after the add, so the 101st queued event flushes on the caller's thread
            // instead of waiting for the timer.
            if (events.size > 100) {
                flushEvents()
            }
        }
    }

    fun trackViewSelector(type: String, selector: ViewSelector) {
        if (canTrack()) {
            synchronized(this) { events.add(SelectorEvent(type, selector, buildSessionProperties())) }
        }
    }

    fun trackScreenView(id: String, screenName: String, timestamp: Long, viewType: String, viewState: String) {
        if (canTrack()) {
            synchronized(this) { events.add(ViewStateEvent(id, screenName, timestamp, ViewStateEvent.viewStateToEventType(viewState), buildViewTypeProperties(viewType))) }
        }
    }

    fun trackCrash(crashStackTrace: String) {
        if (canTrack()) {
            synchronized(this) { events.add(CrashEvent(crashStackTrace, buildSessionProperties())) }
        }
    }

    private fun buildSessionProperties(): JSONObject? {
        return JsonUtils.mergeAll(listOf(loadUserProperties(), loadSessionProperties()), false)
    }

    private fun buildViewTypeProperties(viewType: String): JSONObject? {
        return JsonUtils.mergeAll(listOf(ViewStateEvent.generateViewTypeJson(viewType), loadUserProperties(), loadSessionProperties()), false)
    }

    /**
     * Replaces any earlier entry for the name and resets its timestamp; an entry with null
     * properties is still kept, so later events use its timestamp.
     */
    fun setEventProperties(eventName: String, properties: JSONObject?) {//"Use as event property" -> instead passing the property every time track() is called with the fixed values
        eventProperties[eventName] = TimestampedProperties(properties)
    }

    fun resumeTracking() {
        trackingPaused = false
    }

    /**
     * The drained events are written to the record events file for sessionKey, then read back with
     * getSessionEventsFile for sessionKey and recordOrder, and that file is deleted. Only custom
     * events are returned; other event types are dropped from the result.
     */
    fun getWholeSessionEvents(sessionKey: String, recordOrder: Int): ArrayList<AnalyticsEvent> {
        Logger.debug(TAG, "getWholeSessionEventsStack(): sessionKey=[" + sessionKey + "] recordOrder=[" + recordOrder + "]")

        val events = drainEvents()

        // stack all events from memory to FS
        writeSessionEventsFile(events, sessionKey)

        // get events stack
        val eventsStack = FileStorage.getSessionEventsFile(true, false, sessionKey, recordOrder.toString()).let {
            // The drained events were just written to the file, so the file holds them all.
            val stack = FileStorage.readEvents(it)

            // delete the file so there is no leftover
            FileStorage.delete(it)

            stack
        }

        // copy custom events
        return ArrayList(eventsStack.filter { it.isCustomEvent() })
    }

    /**
     * Runs on an executor thread when the timer fires, or on the tracking thread when the size
     * threshold is passed.
     */
    private fun flushEvents() {
        if (events.isEmpty()) {
            return
        }

        // get events
        val events = drainEvents()

        // The session cache file is written only when a memory-cached session exists, but the
        // record events file below is always written.
        if (sessionHandler.hasMemoryCachedSession()) {
            // current working session
            // persist events to the last cache
            sessionHandler.getMemoryCachedSession("").sessionName.let { writeEventsFileNamed(events, it) }
        }

        // current working session
        val sessionKey = sessionHandler.getMemoryCachedSession("").sessionName

        // stack all events
        val eventsFile = writeSessionEventsFile(events, sessionKey)

        // upload for current working session
        if (sessionHandler.isUploadAllowed() && sessionHandler.isSessionActive()) {//在flushEvent 時, 要check與sessionHandler 的關係
            // Gets the record events file just written and the drained events in memory, plus the
            // current record order as text.
            uploadApiHandler.uploadEvents(eventsFile, null, EventsPayload(events),
                false, sessionHandler.getRecordOrder().toString()
            )
        }
    }

    /**
     * isSessionFinished pauses tracking and stops the timer; skipUpload still writes and reads
     * files but sends nothing. key chooses the session whose files receive the in-memory events.
     */
    fun flush(isSessionFinished: Boolean, skipUpload: Boolean, key: String) {
        Logger.debug(TAG, String.format("Flushing events: isSessionFinished=[%b]", isSessionFinished))
        if (isSessionFinished) {
            trackingPaused = true
            stopScheduler()
        }

        // get events
        val events = drainEvents() //先把events 清空, 並copy 一個想upload 的

        // Writes the in-memory events to disk before any folder is read, so this run's events are
        // in the files that are uploaded.
        persistEvents(events, key)

        val sessionFolderPath = FileStorage.getAnalyticsFolder(true, true, sessionHandler.getSessionName())
        // File.listFiles returns null when the path is not a readable directory; then the method
        // returns with the events already saved.
        val sessionFolders = sessionFolderPath.listFiles() ?: return

        for (i in sessionFolders.indices) {

            // Each child of the session's analytics folder is treated as its own upload unit, with
            // its name as the last argument to uploadEvents.
            val analyticsFolderPath = FileStorage.getAnalyticsFolder(true, true, sessionHandler.getSessionName(), sessionFolders[i].name)
            val eventsToUpload = FileStorage.readEvents(analyticsFolderPath)
            val cachedEventsFiles = ArrayList<File>()
            cachedEventsFiles.addAll(sessionFolders[i].listFiles())

            Logger.debug(TAG, "flush(): just before loadAnalyticsEventsFromFolder: isSessionFinished=[" + isSessionFinished + "]")

            if (!skipUpload && eventsToUpload.isNotEmpty()) {
                Logger.debug(TAG, String.format("flush(): analyticsFolderPath=[%s]", analyticsFolderPath.path))

                ErrorLogger.logList(TAG, cachedEventsFiles, "flush(): cachedEventsFiles=[%s]")

                // Only folders that sessionHandler recognises as session files are uploaded, and
                // only while the session is active. The folder path is passed only when the
                // session is finished; otherwise that argument is null.
                if (sessionHandler.isSessionFile(sessionFolders[i].name) && sessionHandler.isSessionActive()) {//upload final events list 是從這裡
                    uploadApiHandler.uploadEvents(//when flush event
                        if (isSessionFinished) analyticsFolderPath else null,
                        cachedEventsFiles.toTypedArray(),
                        EventsPayload(eventsToUpload),
                        false,
                        sessionFolders[i].name
                    )
                }
            }
        }
    }

    /**
     * An empty list writes nothing, so no empty files are made.
     */
    private fun persistEvents(events: ArrayList<AnalyticsEvent>, sessionKey: String) {
        if (events.isNotEmpty()) {
            if (sessionHandler.hasMemoryCachedSession()) {
                writeEventsFileNamed(events, sessionKey)
            }
            writeSessionEventsFile(events, sessionKey)
        }
    }

    /**
     * Deletes the current session's analytics folder and events file, then discards queued events
     * without uploading them; stored properties are kept.
     */
    fun clearSessionData() {
        sessionHandler.getSessionName().let { sessionName ->
            FileStorage.delete(FileStorage.getAnalyticsFolder(true, false, sessionName))
            FileStorage.delete(FileStorage.getSessionEventsFile(true, false, sessionName))
        }

        events = ArrayList()
    }

    /**
     * Two threads; the first run comes one interval after the first custom event, then one every
     * interval. While tracking is paused no custom event gets here, so no executor is built until
     * resumeTracking.
     */
    private fun scheduleFlush(runnable: Runnable) {
        if (executor == null) {
            executor = ScheduledThreadPoolExecutor(2)
            executor!!.scheduleAtFixedRate(runnable, FLUSH_INTERVAL_MS, FLUSH_INTERVAL_MS, TimeUnit.MILLISECONDS)
        }
    }

    private fun stopScheduler() {
        // shutdown lets a flush already running finish but stops further periodic runs; clearing
        // the field lets a later custom event start a new timer.
        executor?.shutdown()
        executor = null
    }

    private fun createFlushRunnable(): Runnable {

        return Runnable {
            flushEvents()
        }
    }

    /**
     * The file name comes from the memory-cached session's name and record order for sessionKey,
     * so events of the same record go to the same file.
     */
    private fun writeSessionEventsFile(events: ArrayList<AnalyticsEvent>, sessionKey: String): File {
        // writes all event to single file for whole current session
        val sessionEventsFile = FileStorage.getRecordEventsFile(true, sessionHandler.getMemoryCachedSession(sessionKey).sessionName, sessionHandler.getMemoryCachedSession(sessionKey).recordOrder)

        // writing events to whole session file
        FileStorage.writeEvents(sessionEventsFile, events)

        return sessionEventsFile
    }

    private fun writeEventsFileNamed(events: ArrayList<AnalyticsEvent>, sessionKey: String): File {
        val currentEventsFile = FileStorage.getSessionCacheFile(
            true,
            sessionHandler.getMemoryCachedSession(sessionKey).sessionName,
            sessionHandler.getMemoryCachedSession(sessionKey).recordOrder
        )

        FileStorage.writeEvents(currentEventsFile, events)

        return currentEventsFile
    }

    /**
     * A null argument changes nothing. The stored values are loaded first, so new keys are merged
     * into what was saved earlier, and the result is written straight back to SdkSettings.
     */
    fun updateProperties(properties: JSONObject?, isSession: Boolean) {
        properties ?: return

        val newProperties = JsonUtils.normalize(properties)

        if (isSession) {
            sessionProperties = JsonUtils.merge(loadSessionProperties(), newProperties, isSession)
            saveSessionProperties()
        } else {
            userProperties = JsonUtils.merge(loadUserProperties(), newProperties, isSession)
            saveUserProperties()
        }
    }

    private fun saveUserProperties() {
        SdkSettings.setGlobalProperties(userProperties.toString())
    }

    private fun saveSessionProperties() {
        SdkSettings.setGlobalImmutableProperties(sessionProperties.toString())
    }

    /**
     * Parses the saved text only while the field is null; if parsing fails the error is logged and
     * the field stays null, so the next call tries again.
     */
    private fun loadUserProperties(): JSONObject? {
        if (userProperties == null) {
            try {
                SdkSettings.getGlobalProperties()?.let { userProperties = JSONObject(it) }
            } catch (e: Exception) {
                ErrorLogger.logException(TAG, e)
            }
        }
        return userProperties
    }

    private fun loadSessionProperties(): JSONObject? {
        if (sessionProperties == null) {
            try {
                SdkSettings.getGlobalImmutableProperties()?.let { sessionProperties = JSONObject(it) }
            } catch (e: Exception) {
                ErrorLogger.logException(TAG, e)
            }
        }
        return sessionProperties
    }

    /**
     * Loading first makes removal act on the saved values even if they were never loaded in this
     * instance; a missing key is a no-op for JSONObject.remove.
     */
    fun removeProperty(propertyKey: String) {
        loadUserProperties()
        loadSessionProperties()

        if (userProperties != null) {//not null
            userProperties?.remove(propertyKey)
            saveUserProperties()
        }
        if (sessionProperties != null) {//not null
            sessionProperties?.remove(propertyKey)
            saveSessionProperties()
        }
    }

    /**
     * After clearing, the next load finds nothing in SdkSettings, so both fields stay null until
     * updateProperties is called. Per-event properties are kept.
     */
    fun clearProperties() {
        userProperties = null
        sessionProperties = null
        SdkSettings.clearGlobalProperties()
    }

    private fun drainEvents(): ArrayList<AnalyticsEvent> {
        // Every add takes this same lock, so an event tracked on the app thread while the timed
        // flush drains on the executor thread goes either into this copy or into the new list.
        synchronized(this) {
            // The caller owns the returned copy; later adds go only to the new list.
            val analyticsEvents = ArrayList(events)
            events = ArrayList()
            return analyticsEvents
        }
    }

    private fun addEvent(eventName: String, properties: JSONObject?) {
        val eventProperties = eventProperties[eventName]
        // With stored per-event properties the event gets the time they were set; otherwise the
        // two-argument constructor is used.
        val event = if (null == eventProperties) {
            AnalyticsEvent(eventName, properties)
        } else {
            AnalyticsEvent(eventName, properties, eventProperties.timestamp)
        }

        synchronized(this) { events.add(event) }
    }

    private fun canTrack(): Boolean {
        // Both must hold: the session handler reports an active session and no finished-session
        // flush has paused tracking.
        return sessionHandler.isSessionActive() && !trackingPaused //與sessionHandler 有關
    }
}
