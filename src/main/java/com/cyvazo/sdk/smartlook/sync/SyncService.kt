/*
 * Adapts sync code to two Retrofit services: check, init, identify and update go to the recorder
 * service, while recording and event uploads go to the upload service. Each method builds and
 * returns a Call without running it, so the caller decides whether to enqueue or execute it. The
 * bundle overloads unpack their fields and delegate to the flat overloads.
 */
package com.cyvazo.sdk.smartlook.sync

import com.cyvazo.sdk.smartlook.analytics.event.model.AnalyticsEvent
import com.cyvazo.sdk.smartlook.api.model.CheckRequest
import com.cyvazo.sdk.smartlook.api.model.CheckResponse
import com.cyvazo.sdk.smartlook.api.model.IdentifyRequest
import com.cyvazo.sdk.smartlook.api.model.IdentifyResponse
import com.cyvazo.sdk.smartlook.api.model.InitRequest
import com.cyvazo.sdk.smartlook.api.model.InitResponse
import com.cyvazo.sdk.smartlook.api.model.UpdateRequest
import com.cyvazo.sdk.smartlook.api.service.RecorderService
import com.cyvazo.sdk.smartlook.api.service.UploadService
import com.cyvazo.sdk.smartlook.di.api.SessionConfigProvider
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call

internal class SyncService(private val recorderService: RecorderService, private val uploadService: UploadService) {

    /**
     * Joins the configured scheme, the writer host and the write path; writerHost must be a bare
     * host, because the scheme is prefixed here.
     */
    fun buildWriteUrl(writerHost: String): String = "${SessionConfigProvider.scheme()}://$writerHost/write"

    /**
     * Same shape as buildWriteUrl, using the Android events path.
     */
    fun buildEventsUrl(writerHost: String): String = "${SessionConfigProvider.scheme()}://$writerHost/rec/events/android"

    fun checkCall(checkRequest: CheckRequest): Call<CheckResponse> = recorderService.check(checkRequest)

    /**
     * Unpacks the bundle so that lookup and sid travel as separate arguments.
     */
    fun initCall(initRequestBundle: SessionSync.InitRequestBundle): Call<InitResponse> = initCall(initRequestBundle.initRequest, initRequestBundle.lookup, initRequestBundle.sid)

    fun initCall(initRequest: InitRequest, lookup: String?, sid: String?): Call<InitResponse> = recorderService.initialize(initRequest, lookup, sid)

    fun identifyCall(identifyRequest: IdentifyRequest): Call<IdentifyResponse> = recorderService.identify(identifyRequest)

    fun updateCall(updateRequest: UpdateRequest): Call<IdentifyResponse> = recorderService.update(updateRequest)

    fun recordingCall(recordingDataBundle: DataUploader.RecordingDataBundle): Call<Void> {
        return with(recordingDataBundle) {
            // with makes the bundle's properties readable without qualification; the argument
            // order must match the flat overload's parameters.
            recordingCall(videoPart, dataPart, recordPart, url, group, rid, vid, serverHost, duration)
        }
    }

    fun recordingCall(videoPart: MultipartBody.Part, dataPart: RequestBody, recordPart: RequestBody, url: String, group: String, rid: String, vid: String, serverHost: String, duration: Long) : Call<Void> {
        return uploadService.uploadRecording(videoPart, dataPart, recordPart, url, group, rid, vid, serverHost, duration)
    }

    fun eventsCall(eventsBatchBundle: DataUploader.EventsBatchBundle): Call<IdentifyResponse> {
        return with(eventsBatchBundle) {
            // Unpacks in the flat overload's order; the event upload shares IdentifyResponse as
            // its response type with the update call.
            eventsCall(events,  url, rid, sid, vid, apiKey, group)
        }
    }

    fun eventsCall(events: ArrayList<AnalyticsEvent>, url: String, rid: String, sid: String, vid: String, apiKey: String, group: String) : Call<IdentifyResponse> {
        return uploadService.uploadEvents(events, url, rid, sid, vid, apiKey, group)
    }
}
