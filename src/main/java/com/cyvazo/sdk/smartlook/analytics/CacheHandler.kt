package com.cyvazo.sdk.smartlook.analytics

import com.cyvazo.sdk.smartlook.api.model.CheckResponse
import com.cyvazo.sdk.smartlook.api.model.EventsPayload
import com.cyvazo.sdk.smartlook.api.model.InitResponse
import com.cyvazo.sdk.smartlook.core.ServiceLocator
import com.cyvazo.sdk.smartlook.device.FileStorage

/**
 * Resends what earlier sessions left on disk, one recording order at a time, through the cached
 * path of SessionSync and DataUploader: check, init, the recording, then its events. A failure
 * leaves the files for the next flush.
 */
class CacheHandler {

    /**
     * Responses for the leftover being resent, kept apart from the live session's.
     */
    private var checkResponse: CheckResponse? = null
    private var initResponse: InitResponse? = null
    // The session name and recording order being resent.
    private var pending: Pair<String, String>? = null

    fun checkResponse() = checkResponse

    /**
     * One recording is resent at a time, so one init response serves its order.
     */
    fun initResponse(order: String) = initResponse

    /**
     * Null until init answers for the leftover in hand.
     */
    fun sid() = initResponse?.sid

    fun setCheckResponse(checkResponse: CheckResponse) {
        this.checkResponse = checkResponse
    }

    fun setInitResponse(initResponse: InitResponse, order: String) {
        this.initResponse = initResponse
        // Without a pending leftover the response is only stored.
        val (sessionName, recordingOrder) = pending ?: return
        // A leftover with no video folder goes straight to its events.
        if (FileStorage.exists(FileStorage.getVideoFolder(false, false, sessionName, recordingOrder))) {
            ServiceLocator.AppServices.dataUploader().uploadRecording(sessionName, true, recordingOrder)
        } else {
            update(eventsOnly = true)
        }
    }

    /**
     * Starts on the first leftover of a session other than the current one.
     */
    fun flush() {
        // The current session's files, live or stopped, are left to its own uploads.
        val current = ServiceLocator.sessionHandler().currentSession()?.sessionName
        // With nothing left on disk this returns before assigning, so pending keeps its value and
        // no request is made.
        pending = FileStorage.leftovers().firstOrNull { it.first != current } ?: return
        // Cleared so answers for an earlier leftover are not reused for this one.
        checkResponse = null
        initResponse = null
        // true selects the cached path, whose answers come back to this handler.
        ServiceLocator.AppServices.sessionSync().requestCheck(true)
    }

    /**
     * The recording is done with, and its events follow. With eventsOnly it could not be sent, and
     * it is dropped.
     */
    fun update(eventsOnly: Boolean) {
        // No pending leftover: nothing happens.
        val (sessionName, recordingOrder) = pending ?: return
        if (eventsOnly) FileStorage.delete(FileStorage.getVideoFolder(false, false, sessionName, recordingOrder))
        val eventsFolder = FileStorage.getAnalyticsFolder(false, false, sessionName, recordingOrder)
        val events = FileStorage.readEvents(eventsFolder)
        // No events: the folder is removed so leftovers no longer lists it, and the work ends.
        if (events.isEmpty()) {
            FileStorage.delete(eventsFolder)
            reset()
        } else {
            // The events folder stays in place here; true marks the cached path as in
            // setInitResponse.
            ServiceLocator.AppServices.dataUploader().uploadEvents(eventsFolder, null, EventsPayload(events), true, recordingOrder)
        }
    }

    /**
     * A failed request drops the leftover for now; its files stay on disk.
     */
    fun onRequestFailed() = retry()

    /**
     * The files stay, and the next flush tries them again.
     */
    fun retry() = reset()

    /**
     * Ends the work in hand.
     */
    fun reset() {
        // Only pending is cleared; the responses stay until the next flush clears them.
        pending = null
    }
}
