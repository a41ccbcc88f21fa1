/*
 * Retrofit declarations for two uploads: a multipart recording with a file part and two named text
 * parts, and an events list sent as the JSON body, with every other value as a query parameter.
 */
package com.cyvazo.sdk.smartlook.api.service

import com.cyvazo.sdk.smartlook.analytics.event.model.AnalyticsEvent
import com.cyvazo.sdk.smartlook.api.model.IdentifyResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Uploads to the writer hosts named by the check response, so each call takes its full URL.
 */
interface UploadService {

    @Multipart
    @POST
    fun uploadRecording(
        @Part videoPart: MultipartBody.Part,
        @Part("data") dataPart: RequestBody,
        @Part("record") recordPart: RequestBody,
        @Url url: String,
        @Query("group") group: String,
        @Query("rid") rid: String,
        @Query("vid") vid: String,
        @Query("serverHost") serverHost: String,
        @Query("duration") duration: Long
    ): Call<Void>

    @POST
    fun uploadEvents(
        @Body events: ArrayList<AnalyticsEvent>,
        @Url url: String,
        @Query("rid") rid: String,
        @Query("sid") sid: String,
        @Query("vid") vid: String,
        @Query("apiKey") apiKey: String,
        @Query("group") group: String
    ): Call<IdentifyResponse>
}
