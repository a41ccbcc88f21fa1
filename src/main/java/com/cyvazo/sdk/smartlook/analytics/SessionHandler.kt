package com.cyvazo.sdk.smartlook.analytics

import com.cyvazo.sdk.smartlook.api.model.CheckResponse
import com.cyvazo.sdk.smartlook.api.model.InitResponse
import com.cyvazo.sdk.smartlook.core.ServiceLocator
import com.cyvazo.sdk.smartlook.device.SaltGenerator

/**
 * Holds the live session. A stopped session stays current until the next start, so the uploads
 * that follow its stop still find its check and init responses.
 */
class SessionHandler {

    companion object {
        /**
         * Caps repeats per session; start() resets the count.
         */
        private const val MAX_FALLBACKS = 5
    }

    private var session: Session? = null
    /**
     * True before the first start, so no session counts as active.
     */
    private var stopped = true
    private var fallbacks = 0

    fun start() {
        // Each start gets a new session name, recording order 0 and no responses.
        session = Session(SaltGenerator.generateSalt())
        stopped = false
        fallbacks = 0
    }

    fun stop() {
        // The session is kept, so its name, order and responses stay readable until the next
        // start.
        stopped = true
    }

    fun currentSession() = session

    fun isStopped() = stopped

    fun isSessionActive() = session != null && !stopped

    /**
     * False until a check answers, and when it did not allow recording.
     */
    fun isUploadAllowed() = currentCheckResponse()?.isRecordingAllowed == true

    /**
     * True for a stopped session too.
     */
    fun hasMemoryCachedSession() = session != null

    /**
     * Only the current session is held in memory, so every key resolves to it.
     */
    fun getMemoryCachedSession(key: String): Session = session!!

    /**
     * 0 both with no session and for a session's first recording.
     */
    fun getRecordOrder() = session?.recordOrder ?: 0

    fun getSessionName() = session?.sessionName.orEmpty()

    /**
     * The session's analytics sub-folders are named by recording order.
     */
    fun isSessionFile(name: String) = name.toIntOrNull()?.let { it in 0..getRecordOrder() } ?: false

    fun currentCheckResponse() = session?.checkResponse()

    fun initResponse(order: String) = session?.initResponse(order)

    fun setCheckResponse(checkResponse: CheckResponse) {
        // Dropped when no session exists yet.
        session?.checkResponse = checkResponse
    }

    fun setInitResponse(initResponse: InitResponse, order: String) {
        session?.initResponses?.put(order, initResponse)
    }

    /**
     * Null both with no session and before the current order's init answers.
     */
    fun currentSid(): String? = session?.sid()?.ifEmpty { null }

    /**
     * Repeats the check, or the init once the check has answered, at most MAX_FALLBACKS times a
     * session.
     */
    fun startFallback(order: String) {
        // Counted before the test, so calls one to five go through and every later one returns
        // until start().
        if (++fallbacks > MAX_FALLBACKS) return
        val sessionSync = ServiceLocator.AppServices.sessionSync()
        // An init needs the check's answer, so without one the check is repeated first.
        if (currentCheckResponse() == null) sessionSync.requestCheck(false) else sessionSync.requestInitWithOrder(false, order)
    }
}
