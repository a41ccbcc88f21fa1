package com.cyvazo.sdk.smartlook.device

import com.cyvazo.sdk.smartlook.analytics.events.model.AnalyticsEvent
import com.cyvazo.sdk.smartlook.di.api.ApiProvider
import java.io.File

/**
 * The SDK's files, under the app's files dir:
 * - analytics/<session>/<order>/events.json: the events of a recording still to be uploaded;
 * - video/<session>/<order>/: the recording (video, timing and duration files);
 * - recordings/<session>/<order>/events.json: all events of a recording, kept until it is uploaded.
 *
 * With write set, the parent folder of the returned path is created. The paths do not depend on
 * realSession: the live session and the cached ones share one layout.
 */
object FileStorage {

    /**
     * Names on disk: renaming one leaves existing files under the old name, unseen by leftovers.
     */
    private const val ANALYTICS = "analytics"
    private const val VIDEO = "video"
    private const val RECORDINGS = "recordings"
    private const val EVENTS_FILE = "events.json"

    data class FolderSize(val bytes: Long)

    /**
     * Built on each use from ContextProvider.context, which must be set first.
     */
    private val root: File
        get() = File(ContextProvider.context.filesDir, "sdk")

    /**
     * The SDK's Gson, so stored events are read with the same JSONObject adapter they are uploaded
     * with.
     */
    private val gson get() = ApiProvider.getJsonSerializer()

    fun exists(file: File): Boolean = file.exists()

    /**
     * Deletes a file or a folder with its content, then the parent folders it leaves empty.
     */
    fun delete(file: File) {
        // Parents are tried even when deleteRecursively could not remove everything.
        file.deleteRecursively()
        var parent = file.parentFile
        // Stops at root, which is kept, and at the first parent that is not empty, where
        // File.delete fails. E.g. deleting analytics/s1/0 removes analytics/s1 when 0 was its only
        // child, then analytics when s1 was.
        while (parent != null && parent != root && parent.delete()) parent = parent.parentFile
    }

    fun delete(files: Array<File>?) {
        // A null array, as listFiles gives for a missing folder, deletes nothing.
        files?.forEach { delete(it) }
    }

    /**
     * Null for a missing file or a folder.
     */
    fun readText(file: File): String? = if (file.isFile) file.readText() else null

    /**
     * Reads one events file, or every events file in a folder: one JSON event a line.
     */
    fun readEvents(file: File): ArrayList<AnalyticsEvent> =
        (if (file.isDirectory) file.listFiles().orEmpty().sorted() else listOf(file)).filter { it.isFile }
            .flatMapTo(ArrayList()) { events -> events.readLines().filter { it.isNotBlank() }.map { gson.fromJson(it, AnalyticsEvent::class.java) } }

    /**
     * Appends the events to the file.
     */
    fun writeEvents(file: File, events: List<AnalyticsEvent>) {
        // appendText creates no folders, so they are made first.
        file.parentFile?.mkdirs()
        // One JSON object a line, each ending in a newline, as readEvents expects; an empty list
        // appends nothing but still creates the file.
        file.appendText(events.joinToString("") { gson.toJson(it) + "\n" })
    }

    /**
     * E.g. ("s1", "0") gives analytics/s1/0 under root.
     */
    fun getAnalyticsFolder(write: Boolean, real: Boolean, sessionId: String, vararg sub: String) = path(write, ANALYTICS, sessionId, *sub)

    fun getSessionEventsFile(write: Boolean, real: Boolean, sessionId: String, vararg sub: String) = path(write, ANALYTICS, sessionId, *sub, EVENTS_FILE)

    /**
     * E.g. order 2 of s1 is analytics/s1/2/events.json.
     */
    fun getRecordEventsFile(write: Boolean, sessionId: String, recordOrder: Int) = getSessionEventsFile(write, true, sessionId, recordOrder.toString())

    /**
     * The same layout under recordings, e.g. recordings/s1/2/events.json.
     */
    fun getSessionCacheFile(write: Boolean, sessionId: String, recordOrder: Int) = path(write, RECORDINGS, sessionId, recordOrder.toString(), EVENTS_FILE)

    /**
     * The session's analytics folder.
     */
    fun getSessionFolder(writeData: Boolean, realSession: Boolean, sessionId: String) = getAnalyticsFolder(writeData, realSession, sessionId)

    /**
     * The session's whole recordings folder, every order included.
     */
    fun getRecordingFolder(writeData: Boolean, realSession: Boolean, sessionId: String) = path(writeData, RECORDINGS, sessionId)

    /**
     * Without an order, the session's video folder holding all its orders.
     */
    fun getVideoFolder(writeData: Boolean, realSession: Boolean, sessionId: String, recordingOrder: String? = null) =
        path(writeData, VIDEO, sessionId, *listOfNotNull(recordingOrder).toTypedArray())

    fun getRecordingEventsFolder(writeData: Boolean, realSession: Boolean, sessionId: String, recordingOrder: String) = path(writeData, RECORDINGS, sessionId, recordingOrder)

    /**
     * These three never create folders; the video folder must exist before they are written.
     */
    fun getTimingFile(realSession: Boolean, sessionId: String, recordingOrder: String) = File(getVideoFolder(false, realSession, sessionId, recordingOrder), "timing.json")

    fun getDurationFile(realSession: Boolean, sessionId: String, recordingOrder: String) = File(getVideoFolder(false, realSession, sessionId, recordingOrder), "duration")

    fun getVideoFile(realSession: Boolean, sessionId: String, recordingOrder: String) = File(getVideoFolder(false, realSession, sessionId, recordingOrder), "video.mp4")

    /**
     * The (session, recording order) pairs that still have a video or events folder on disk.
     */
    internal fun leftovers(): List<Pair<String, String>> = listOf(VIDEO, ANALYTICS).flatMap { kind ->
        File(root, kind).listFiles().orEmpty().flatMap { session ->
            session.listFiles().orEmpty().filter { it.isDirectory }.map { session.name to it.name }
        }
    }.distinct()

    /**
     * With write set only the parent is made, so for a folder path the folder itself is not
     * created.
     */
    private fun path(write: Boolean, vararg parts: String) =
        File(root, parts.joinToString(File.separator)).also { if (write) it.parentFile?.mkdirs() }
}
