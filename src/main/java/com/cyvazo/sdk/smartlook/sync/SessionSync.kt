/*
 * Runs the server handshake for a recording session. A check call decides whether a vid exists and
 * whether recording is allowed. A successful check leads to identify and init, and a separate
 * update call sends referrer data. Each step takes useCache, which picks whether results go to the
 * cache handler or to the live session handler inherited from SyncBase. Failed live calls schedule
 * a delayed fallback on the session handler, while failed cached calls only report the failure to
 * the cache handler. Identify and update each set flags in SdkSettings after they succeed, which
 * stops them from being sent again.
 */
package com.cyvazo.sdk.smartlook.sync

import android.os.Handler
import com.cyvazo.sdk.smartlook.analytics.Session
import com.cyvazo.sdk.smartlook.callback.ResponseCallback
import com.cyvazo.sdk.smartlook.api.model.CheckRequest
import com.cyvazo.sdk.smartlook.api.model.CheckResponse
import com.cyvazo.sdk.smartlook.api.model.IdentifyRequest
import com.cyvazo.sdk.smartlook.api.model.IdentifyResponse
import com.cyvazo.sdk.smartlook.api.model.InitRequest
import com.cyvazo.sdk.smartlook.api.model.InitResponse
import com.cyvazo.sdk.smartlook.api.model.UpdateRequest
import com.cyvazo.sdk.smartlook.device.Logger
import com.cyvazo.sdk.smartlook.device.SdkSettings
import com.cyvazo.sdk.smartlook.di.ApiProvider
import java.util.concurrent.TimeUnit

class SessionSync : SyncBase() {

    companion object {
        private val TAG = SessionSync::class.java.simpleName
        /**
         * Delay before a fallback task runs: 4 seconds, which is 4000 ms, used by schedule.
         */
        private val timeoutMillis = TimeUnit.SECONDS.toMillis(4)
    }

    /**
     * Resolved on first use, so the API provider is not touched until the first request is made.
     */
    private val restHandler: SyncService by lazy { ApiProvider.syncService() }

    /**
     * Sends the key, vid, custom user id and props; the branch in onSuccess decides what happens
     * next.
     */
    fun requestCheck(useCache: Boolean) {
        val checkRequest = CheckRequest(
            SdkSettings.getSdkKey(),
            SdkSettings.getSdkVid(),
            SdkSettings.getCustomUserId(),
            SdkSettings.getCustomUserProps()
        )

        restHandler.checkCall(checkRequest).enqueue(ResponseCallback(object : ResponseCallback.ResponseListener<CheckResponse> {
            override fun onSuccess(responseBody: CheckResponse) {
                // Three outcomes: no vid with recording forbidden only stores the response; no vid
                // with recording allowed is handled like a failed call; a vid present goes on to
                // identify and init.
                if (responseBody.vid == null && !responseBody.isRecordingAllowed) {
                    saveSession(responseBody, useCache)
                } else if (responseBody.vid == null) {
                    fallbackCheck(useCache)
                } else {
                    storeSessionResult(useCache, responseBody)
                }
            }

            override fun onError() {
                fallbackCheck(useCache)
            }
        }))
    }

    /**
     * Persists the response, fires identify, then hands the response to the chosen handler before
     * init.
     */
    private fun storeSessionResult(useCache: Boolean, checkResponse: CheckResponse) {
        SdkSettings.saveCheckResponse(checkResponse)
        requestIdentify()
        if (useCache.not())
            sessionHandler.setCheckResponse(checkResponse)
        else
            cacheHandler.setCheckResponse(checkResponse)

        // The check response must already be in the handler here, because buildInitRequest reads
        // it back through getCurrentSession and returns null without it.
        requestInit(useCache)
    }

    private fun fallbackCheck(useCache: Boolean) {
        Logger.d(TAG,  "Check rest call failed and trying to fallback!")
        if (useCache) {
            cacheHandler.onRequestFailed()
        } else {
            // A live fallback is scheduled only while a session exists and is not stopped;
            // otherwise the failure is dropped.
            if (sessionHandler.currentSession() != null && sessionHandler.isStopped().not()) {
                schedule(createFallbackTask())
            }
        }
    }

    // Re-checks the session state when the delayed task runs, it may have changed meanwhile.
    private fun createFallbackTask(): Runnable {
        return object : Runnable {
            override fun run() {
                if (sessionHandler.currentSession() != null && sessionHandler.isStopped().not()) {
                    // Uses the same "0" record order that requestInit passes by default.
                    sessionHandler.startFallback("0")
                }
            }
        }
    }

    /**
     * Unlike storeSessionResult, this path stops after storing: no identify and no init are sent.
     */
    private fun saveSession(checkResponse: CheckResponse, useCache: Boolean) {
        SdkSettings.saveCheckResponse(checkResponse)
        if (useCache.not())
            sessionHandler.setCheckResponse(checkResponse)
        else
            cacheHandler.setCheckResponse(checkResponse)
    }

    fun requestInit(useCache: Boolean) {
        requestInitWithOrder(useCache, "0")
    }

    /**
     * recordOrder is carried through to the handler or to the fallback so the result is filed
     * under that order; no call is made when buildInitRequest yields null.
     */
    fun requestInitWithOrder(useCache: Boolean, recordOrder: String) {
        val initRequestBundle = buildInitRequest(useCache) ?: return
        restHandler.initCall(initRequestBundle).enqueue(ResponseCallback(object : ResponseCallback.ResponseListener<InitResponse> {
            override fun onSuccess(responseBody: InitResponse) {
                // Both rid and sid are required; a response missing either takes the same fallback
                // path as a network error.
                if (responseBody.rid != null && responseBody.sid != null) {
                    storeInitResponse(useCache, recordOrder, responseBody, initRequestBundle.sid)
                } else {
                    fallbackInit(useCache, recordOrder)
                }
            }

            override fun onError() {
                fallbackInit(useCache, recordOrder)
            }
        }))
    }

    private fun storeInitResponse(useCache: Boolean, recordOrder: String, initResponse: InitResponse, lastSid: String?) {
        // A changed sid is only logged; the new response is stored either way.
        if (lastSid != initResponse.sid) {
            Logger.d(TAG, "Server returned different SID: lastSid=[${lastSid ?: "null"}] newSid=[${initResponse.sid}]")
        }
        // Only the live path persists the init response in SdkSettings, which buildInitRequest
        // later reads as the sid of last resort.
        if (useCache.not()) {
            SdkSettings.setInitResponse(initResponse)
            sessionHandler.setInitResponse(initResponse, recordOrder)
        } else {
            cacheHandler.setInitResponse(initResponse, recordOrder)
        }
    }

    private fun fallbackInit(useCache: Boolean, recordOrder: String) {
        Logger.d(TAG,  "Init rest call failed and trying to fallback!")
        if (useCache) {
            cacheHandler.onRequestFailed()
        } else {
            if (sessionHandler.currentSession() != null && sessionHandler.isStopped().not()) {
                schedule(createInitFallbackTask(recordOrder))
            }
        }
    }

    private fun createInitFallbackTask(recordOrder: String): Runnable {
        return object : Runnable {
            override fun run() {
                if (sessionHandler.currentSession() != null && sessionHandler.isStopped().not()) {
                    sessionHandler.startFallback(recordOrder)
                }
            }
        }
    }

    private fun buildInitRequest(useCache: Boolean): InitRequestBundle? {
        // A null here, or a missing vid below, means no init call is made at all.
        val checkResponse = getCurrentSession(useCache) ?: return null
        // Without a live sid, the one from the last stored init response is sent.
        val sid = if (useCache) cacheHandler.sid() else sessionHandler.currentSid() ?: SdkSettings.getInitResponse()?.sid

        val sdkKey = SdkSettings.getSdkKey()
        val sdkVid = SdkSettings.getSdkVid() ?: return null
        val writerHost = checkResponse.recording?.writerHost
        val initRequest = InitRequest(sdkKey, sdkVid, writerHost)
        // The lookup value is always "find"; sid can be null, for example on the cached path with
        // no cached sid, since the elvis fallback covers only the live branch.
        return InitRequestBundle(initRequest, "find", sid)
    }

    fun requestIdentify() {
        // The !! below cannot fail: shouldSkipIdentify returns true whenever the vid is null or
        // empty.
        if (shouldSkipIdentify()) return
        val identifyRequest = IdentifyRequest(SdkSettings.getSdkVid()!!, SdkSettings.getCustomUserId(), SdkSettings.getCustomUserProps())
        restHandler.identifyCall(identifyRequest).enqueue(ResponseCallback(IdentifyCallback()))
    }

    /**
     * Skips on a missing vid or user id, when identify already succeeded, or unless consent exists
     * with api set to true; a null consent or a null api means skip.
     */
    private fun shouldSkipIdentify(): Boolean {
        return SdkSettings.getSdkVid().isNullOrEmpty()
            || SdkSettings.getCustomUserId().isNullOrEmpty()
            || SdkSettings.isIdentifyAlreadyDone()
            || SdkSettings.getConsent()?.api?.not() ?: true
    }

    fun requestUpdate() {
        val session = sessionHandler.currentSession()
        // The session!! below holds because shouldSkipUpdate rejects a null session.
        if (shouldSkipUpdate(session)) return

        val updateRequest = buildUpdateRequest(session!!) ?: return
        restHandler.updateCall(updateRequest).enqueue(ResponseCallback(UpdateCallback()))
    }

    private fun shouldSkipUpdate(session: Session?): Boolean {
        // Update is sent only while the referrer-force flag is set and the session already has a
        // check response.
        return !SdkSettings.isReferrerUpdateForce() || session == null || session.checkResponse() == null
    }

    private fun buildUpdateRequest(session: Session): UpdateRequest? {
        val sid = session.sid()
        val vid = session.checkResponse()?.vid

        // Both ids must be non-empty; for example, a session whose check response has no vid
        // yields no request.
        if (sid.isEmpty() || vid.isNullOrEmpty()) return null

        return UpdateRequest(vid, sid, SdkSettings.getReferrerValue(), SdkSettings.getReferrerSource())
    }

    private fun schedule(runnable: Runnable) {
        // Handler() binds to the calling thread's Looper, so schedule must be called on a thread
        // that has one, and the task later runs on that thread.
        val handler = Handler()
        handler.postDelayed(runnable, timeoutMillis)
    }

    /**
     * Success sets both flags, so later requestIdentify calls skip; an error changes nothing,
     * leaving identify to be tried on the next call.
     */
    private class IdentifyCallback : ResponseCallback.ResponseListener<IdentifyResponse> {
        override fun onSuccess(responseBody: IdentifyResponse) {
            SdkSettings.setIdentifyAlreadyDone(true)
            SdkSettings.setIdentifySent(true)
        }

        override fun onError() {
        }
    }

    /**
     * Clearing the force flag on success makes later requestUpdate calls skip; on error the flag
     * stays set and the next call retries.
     */
    private class UpdateCallback : ResponseCallback.ResponseListener<IdentifyResponse> {
        override fun onSuccess(responseBody: IdentifyResponse) {
            SdkSettings.setReferrerUpdateForce(false)
        }

        override fun onError() {

        }
    }

    /**
     * sid is the sid sent with init, compared in storeInitResponse with the one the server
     * returns.
     */
    data class InitRequestBundle(val initRequest: InitRequest, val lookup: String, val sid: String?)
}
