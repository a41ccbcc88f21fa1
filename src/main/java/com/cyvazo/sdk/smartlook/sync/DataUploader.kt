/*
 * Uploads recorded session video, timing data and analytics event batches to the server, then
 * removes or hands back the local files. Each public upload first applies the network rule in
 * shouldSkipUpload, then builds an immutable bundle from files on disk and from session and
 * recording responses obtained through inherited lookups, and only then enqueues a Retrofit call.
 * Any exception while building a bundle ends the upload before a request exists and goes to an
 * error handler, while call results go to success or failure handlers. The fromCache flag chooses
 * the follow-up everywhere: cached uploads report back to cacheHandler, live uploads mostly delete
 * files directly.
 */
package com.cyvazo.sdk.smartlook.sync

import android.os.Handler
import com.google.gson.Gson
import com.cyvazo.sdk.smartlook.analytics.event.model.AnalyticsEvent
import com.cyvazo.sdk.smartlook.analytics.video.model.RecordingMeta
import com.cyvazo.sdk.smartlook.analytics.video.model.RecordingTiming
import com.cyvazo.sdk.smartlook.callback.ResponseCallback
import com.cyvazo.sdk.smartlook.api.model.CheckResponse
import com.cyvazo.sdk.smartlook.api.model.EventsPayload
import com.cyvazo.sdk.smartlook.api.model.IdentifyResponse
import com.cyvazo.sdk.smartlook.api.model.InitResponse
import com.cyvazo.sdk.smartlook.di.api.ApiProvider
import com.cyvazo.sdk.smartlook.di.api.SessionConfigProvider
import com.cyvazo.sdk.smartlook.di.app.AppServices
import com.cyvazo.sdk.smartlook.device.FileStorage
import com.cyvazo.sdk.smartlook.device.Logger
import com.cyvazo.sdk.smartlook.device.NetworkUtils
import com.cyvazo.sdk.smartlook.device.SdkSettings
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

internal class DataUploader : SyncBase() {

    companion object {
        private val TAG = DataUploader::class.java.simpleName
    }

    /**
     * These providers are resolved lazily, so none is touched until an upload path first reads it;
     * server only supplies serverHost for recording bundles.
     */
    private val server by lazy { SessionConfigProvider }
    /**
     * restHandler builds the writer URLs and creates the Retrofit calls for both recordings and
     * event batches.
     */
    private val restHandler by lazy { ApiProvider.syncService() }
    private val recorderApiHandler by lazy { AppServices.sessionSync() }

    //region DELETION

    fun deleteSession(sessionId: String) {
        // All folders here are resolved with writeData = true and realSession = false; the
        // recording folder is deleted only when neither the session folder nor the video folder
        // exists.
        if (!FileStorage.exists(FileStorage.getSessionFolder(
                writeData = true,
                realSession = false,
                sessionId = sessionId
            ))
        ) {

            val videoFolder = FileStorage.getVideoFolder(
                writeData = true,
                realSession = false,
                sessionId = sessionId
            )

            if (!FileStorage.exists(videoFolder))
                FileStorage.delete(
                    FileStorage.getRecordingFolder(
                        writeData = true,
                        realSession = false,
                        sessionId = sessionId
                    )
                )
        }
    }

    //region RECORDING DATA

    fun uploadRecording(sessionName: String, fromCache: Boolean, recordingOrder: String) {

        if (shouldSkipUpload(fromCache)) return

        // Any failure while building the bundle (an unreadable timing file, bad timing JSON, a
        // missing duration or missing server info) ends the upload; the error handler deletes the
        // session or refreshes the cache instead.
        try {
            buildRecordingBundle(fromCache, sessionName, recordingOrder)
        } catch (e: Exception) {
            handleRecordingError(fromCache, sessionName)
            return
        }.also {

            // The session sync service is asked for an update only after a bundle was built, right
            // before the call is enqueued.
            recorderApiHandler.requestUpdate()

            restHandler.recordingCall(it).enqueue(object : Callback<Void> {
                // A transport failure keeps every file; only a cached upload asks for a retry, a
                // live one is simply dropped.
                override fun onFailure(call: Call<Void>, t: Throwable) = onRecordingUploadFailed(fromCache)

                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    // An error status is a failed upload, so the recording's files are kept.
                    if (!response.isSuccessful) return onRecordingUploadFailed(fromCache)
                    // The success handler deletes folders and touches the cache handler, so it is
                    // posted to a Handler created on the thread that called onResponse, which
                    // needs a Looper on that thread.
                    Handler().post {
                        onRecordingUploaded(sessionName, fromCache, recordingOrder)
                    }
                }
            })
        }
    }

    /**
     * Runs on the posted Handler after a successful response and cleans up just the recording
     * identified by recordingOrder.
     */
    private fun onRecordingUploaded(
        sessionId: String,
        fromCache: Boolean,
        recordingOrder: String
    ) {
        val videoFolder = FileStorage.getVideoFolder(
            writeData = true,
            realSession = false,
            sessionId = sessionId,
            recordingOrder = recordingOrder
        )
        val eventsFolder = FileStorage.getRecordingEventsFolder(
            writeData = true,
            realSession = false,
            sessionId = sessionId,
            recordingOrder = recordingOrder
        )
        // Only this recording's video and events folders go; other recordings of the same session
        // stay on disk.
        FileStorage.delete(videoFolder)
        FileStorage.delete(eventsFolder)
        Logger.debug(TAG, "videoFolderPath=[${videoFolder.path}]")

        // A live upload also tries deleteSession, and flushes the cache only when
        // SdkSettings.getSdkVid() returns a value; a cached upload instead asks the cache handler
        // for a full update.
        if (!fromCache) {
            deleteSession(sessionId)

            if (SdkSettings.getSdkVid() != null)
                cacheHandler.flush()
        } else {
            cacheHandler.update(eventsOnly = false)
        }
    }

    /**
     * Mirrors onEventsUploadFailed without the log line: the retry is requested for cached uploads
     * only.
     */
    private fun onRecordingUploadFailed(fromCache: Boolean) {
        if (fromCache) {
            cacheHandler.retry()
        }
    }

    //region RECORDING BUILDER

    private fun buildRecordingBundle(fromCache: Boolean, sessionName: String, recordingOrder: String): RecordingDataBundle {
        // Steps run in this order, so a missing timing file fails before the duration file is read
        // and before any session lookup; every failure surfaces as an exception to
        // uploadRecording.
        val timingJson = readTiming(sessionDir = sessionName, recordingOrder = recordingOrder)
        // The text read from the timing file is parsed as RecordingTiming JSON.
        val recData = parseRecordingData(timingJson)
        val duration = readDuration(sessionDir = sessionName, recordingOrder = recordingOrder)

        val sess = getSessionByName(fromCache, sessionName)
        val rec = getRecordingForSession(fromCache, recordingOrder, sessionName)

        // Either lookup returning null means the server info for this upload is not available, so
        // nothing is sent.
        if (sess == null || rec == null)
            throw MissingUploadInfoException()

        return recordingDataBundle(
            sessionName = sessionName, recordingOrder = recordingOrder, duration = duration,
            timingJson = timingJson, recordData = recData,
            sess = sess, rec = rec
        )
    }

    /**
     * On a live upload the session folders may be deleted; on a cached one only events are updated
     * (eventsOnly = true), unlike the full update after a successful upload.
     */
    private fun handleRecordingError(fromCache: Boolean, sessionId: String) {
        if (!fromCache)
            deleteSession(sessionId)
        else
            cacheHandler.update(eventsOnly = true)
    }

    private fun recordingDataBundle(
        sessionName: String,
        duration: Long,
        timingJson: String,
        recordingOrder: String,
        recordData: RecordingTiming,
        sess: CheckResponse,
        rec: InitResponse
    ): RecordingDataBundle {

        // The three request parts are created before the checks below, so a missing writer host,
        // rid or vid still aborts after the parts exist but before any call is made.
        val videoPart =
            createVideoPart(
                sessionDir = sessionName,
                recordingOrder = recordingOrder
            )
        val dataPart = createTimingPart(timingJson)
        val recordDataPart = createRecordDataPart(
            recordingOrder = recordingOrder,
            recordData = recordData
        )

        // sess.recording!! throws a NullPointerException when the session has no recording info;
        // it is caught by the generic catch in uploadRecording like the typed exceptions.
        return RecordingDataBundle(
            videoPart = videoPart,
            dataPart = dataPart,
            recordPart = recordDataPart,
            url = restHandler.buildWriteUrl(sess.recording!!.writerHost),
            group = sess.options.storeGroup,
            rid = rec.rid ?: throw MissingUploadInfoException(),
            vid = sess.vid ?: throw MissingUploadInfoException(),
            serverHost = server.serverHost(),
            duration = duration
        )
    }

    /**
     * Null text from FileStorage.readText becomes RecordingDataException.
     */
    private fun readTiming(sessionDir: String, recordingOrder: String): String {
        return FileStorage.readText(
            FileStorage.getTimingFile(
                realSession = false,
                sessionId = sessionDir,
                recordingOrder = recordingOrder
            )
        )
            ?: throw RecordingDataException()
    }

    /**
     * A Gson exception and a null result both end up as RecordingDataException, so callers see one
     * failure type for unreadable timing data.
     */
    private fun parseRecordingData(timingJson: String): RecordingTiming = try {
        Gson().fromJson(
            timingJson,
            RecordingTiming::class.java
        )
    } catch (e: Exception) {
        null
    } ?: throw RecordingDataException()

    /**
     * Example: a file holding "1500\n" gives 1500. Null or empty text throws
     * InvalidDurationException, while text like " " or "12s" passes the empty check and throws
     * NumberFormatException from toLong; uploadRecording catches both.
     */
    private fun readDuration(sessionDir: String, recordingOrder: String): Long {
        return FileStorage.readText(
            FileStorage.getDurationFile(
                realSession = false,
                sessionId = sessionDir,
                recordingOrder = recordingOrder
            )
        )
            ?.takeIf(String::isNotEmpty)
            ?.trim()
            ?.toLong()
            ?: throw InvalidDurationException()
    }

    /**
     * The video file is streamed as the form field "video_data" under its own file name.
     */
    private fun createVideoPart(sessionDir: String, recordingOrder: String): MultipartBody.Part {
        val videoFile = FileStorage.getVideoFile(
            realSession = false,
            sessionId = sessionDir,
            recordingOrder = recordingOrder
        )

        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), videoFile)

        return MultipartBody.Part.createFormData(
            "video_data", videoFile.name, requestFile
        )
    }

    /**
     * The timing JSON is sent unchanged as read from disk, separately from the metadata part built
     * from its parsed form.
     */
    private fun createTimingPart(timingJson: String) = RequestBody.create(MediaType.parse("multipart/form-data"), timingJson)

    /**
     * The meta part repeats startTimestamp and duration from the parsed timing data; its rid is
     * the recordingOrder string, not the server rid carried in the bundle.
     */
    private fun createRecordDataPart(recordingOrder: String, recordData: RecordingTiming): RequestBody {
        val recordDataRequestClass = RecordingMeta(
            rid = recordingOrder,
            timestamp = recordData.startTimestamp,
            duration = recordData.duration
        )

        val recordDataStringified = Gson().toJson(
            recordDataRequestClass
        )

        return RequestBody.create(MediaType.parse("multipart/form-data"), recordDataStringified)
    }

    /**
     * Everything restHandler.recordingCall needs for one recording request: the three multipart
     * parts plus target URL, identifiers and the duration read from disk.
     */
    data class RecordingDataBundle(
        val videoPart: MultipartBody.Part,
        val dataPart: RequestBody,
        val recordPart: RequestBody,
        val url: String,
        val group: String,
        val rid: String,
        val vid: String,
        val serverHost: String,
        val duration: Long
    )

    //endregion

    //region EVENTS

    fun uploadEvents(batchFile: File?, eventsBatchDir: Array<File>?, eventsRequest: EventsPayload, fromCache: Boolean, recordingOrder: String) {
        /**
         * Same flow as uploadRecording, but a build failure deletes the batch file and resets the
         * cache even for live uploads.
         */
        if (shouldSkipUpload(fromCache)) return

        try {
            buildEventsBundle(eventsRequest, fromCache, recordingOrder)
        } catch (e: Exception) {
            return handleEventsError(batchFile)
        }.also { eventsBatchBundle ->

            recorderApiHandler.requestUpdate()

            // ResponseCallback routes the result to onSuccess or onError; unlike the recording
            // path, success is handled directly in the callback without a Handler post.
            restHandler.eventsCall(eventsBatchBundle).enqueue(ResponseCallback(object : ResponseCallback.ResponseListener<IdentifyResponse> {

                override fun onSuccess(responseBody: IdentifyResponse) {
                    onEventsUploaded(fromCache, batchFile, eventsBatchDir)
                }

                override fun onError() = onEventsUploadFailed(fromCache)
            }))
        }
    }

    /**
     * A cached batch deletes its file, when given, and resets the cache handler.
     */
    private fun onEventsUploaded(fromCache: Boolean, eventsBatchFile: File?, eventsBatchDir: Array<File>?) {
        if (fromCache) {
            eventsBatchFile?.let(FileStorage::delete)
            cacheHandler.reset()
        } else {
            Logger.debug("Upload events batch response batchPath=[$eventsBatchFile]")
            // For a live upload a given batch file is deleted and the method returns there, so
            // eventsBatchDir is deleted only when batchFile is null.
            eventsBatchFile?.let { return FileStorage.delete(it) }
            FileStorage.delete(eventsBatchDir)
        }
    }

    /**
     * Live batch failures are only logged; their files stay on disk.
     */
    private fun onEventsUploadFailed(fromCache: Boolean) {
        Logger.warn(TAG, "Upload events batch rest call failed -> fallback")
        if (fromCache)
            cacheHandler.retry()
    }

    //region EVENTS BUILDER

    private fun buildEventsBundle(eventsRequest: EventsPayload, fromCache: Boolean, recordingOrder: String): EventsBatchBundle {
        // Unlike the recording path, these lookups use the current session and need no session
        // name.
        val sess = getCurrentSession(fromCache)
        val rec = getRecording(fromCache, recordingOrder)

        if (sess == null || rec == null)
            throw MissingUploadInfoException()

        return eventsBatchBundle(eventsRequest, rec, sess)
    }

    /**
     * Called when no events request could be built; a failing delete is swallowed so the cache
     * reset below still runs.
     */
    private fun handleEventsError(file: File?) {
        file?.let {
            try {
                FileStorage.delete(it)
            } catch (e: Exception) {
                // deletion failure is ignored
            }
        }
        cacheHandler.reset()
    }

    /**
     * analytics!! throws a NullPointerException when the session lacks analytics info; a missing
     * rid, sid or vid throws MissingUploadInfoException, and uploadEvents catches all of them.
     */
    private fun eventsBatchBundle(
        eventsRequest: EventsPayload,
        rec: InitResponse,
        sess: CheckResponse
    ) = EventsBatchBundle(
        events = eventsRequest.events,
        url = restHandler.buildEventsUrl(sess.analytics!!.writerHost),
        rid = rec.rid ?: throw MissingUploadInfoException(),
        sid = rec.sid ?: throw MissingUploadInfoException(),
        vid = sess.vid ?: throw MissingUploadInfoException(),
        apiKey = SdkSettings.getSdkKey(),
        group = sess.options.storeGroup
    )
    //endregion

    data class EventsBatchBundle(
        val events: ArrayList<AnalyticsEvent>,
        val url: String,
        val rid: String,
        val sid: String,
        val vid: String,
        val apiKey: String,
        val group: String
    )
    //endregion

    private fun shouldSkipUpload(fromCache: Boolean): Boolean {
        // Uploads go ahead when mobileData is explicitly true or Wi-Fi is connected. Example:
        // options null on a cellular link gives null != true, not on Wi-Fi, so the upload is
        // skipped and a cached upload asks for a retry.
        return if (SdkSettings.getSdkOptions()?.mobileData != true && !NetworkUtils.isWifiConnected) {
            Logger.debug(TAG, "Cannot upload recording data -> no WIFI")
            if (fromCache)
                cacheHandler.retry()
            true
        } else false
    }
    //endregion

    abstract class UploadException : Exception()
    /**
     * These typed exceptions mark bundle-building failures; callers catch the general Exception
     * type, so they are handled the same as any other error.
     */
    class RecordingDataException : UploadException()
    class InvalidDurationException : UploadException()
    class MissingUploadInfoException : UploadException()
}
