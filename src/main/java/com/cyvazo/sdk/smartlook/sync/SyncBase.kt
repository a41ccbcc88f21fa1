/*
 * Gives sync classes lazily resolved session and cache handlers, plus four lookups of check and
 * init responses.
 */
package com.cyvazo.sdk.smartlook.sync

import com.cyvazo.sdk.smartlook.analytics.CacheHandler
import com.cyvazo.sdk.smartlook.analytics.SessionHandler
import com.cyvazo.sdk.smartlook.api.model.CheckResponse
import com.cyvazo.sdk.smartlook.api.model.InitResponse
import com.cyvazo.sdk.smartlook.di.ServiceLocator

// Every lookup reads from the cache handler when useCache is set, otherwise from the live session handler.
abstract class SyncBase {
    protected val sessionHandler: SessionHandler by lazy { ServiceLocator.sessionHandler() }
    protected val cacheHandler: CacheHandler by lazy { ServiceLocator.cacheHandler() }

    fun getCurrentSession(useCache: Boolean): CheckResponse? {
        return when {
            useCache -> cacheHandler.checkResponse()
            else -> sessionHandler.currentCheckResponse()
        }
    }

    /**
     * On the cache path sessionName is ignored, so any name yields the single cached check
     * response.
     */
    fun getSessionByName(useCache: Boolean, sessionName: String): CheckResponse? {
        return when {
            useCache -> cacheHandler.checkResponse()
            else -> sessionHandler.getMemoryCachedSession(sessionName).checkResponse()
        }
    }

    fun getRecording(useCache: Boolean, recordingOrder: String): InitResponse? {
        return when {
            useCache -> cacheHandler.initResponse(recordingOrder)
            else -> sessionHandler.initResponse(recordingOrder)
        }
    }

    /**
     * As in getSessionByName, the cache path ignores sessionName and looks up by recordingOrder
     * only.
     */
    fun getRecordingForSession(useCache: Boolean, recordingOrder: String, sessionName: String): InitResponse? {
        return when {
            useCache -> cacheHandler.initResponse(recordingOrder)
            else -> sessionHandler.getMemoryCachedSession(sessionName).initResponse(recordingOrder)
        }
    }
}
