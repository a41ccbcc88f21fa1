/*
 * Retrofit declarations of the four POST calls to the server's rec endpoints, each returning a
 * Call whose body Gson parses into an ApiResponse subclass; paths resolve against the base URL
 * ApiProvider configures.
 */
package com.cyvazo.sdk.smartlook.api.service

import com.cyvazo.sdk.smartlook.api.model.CheckRequest
import com.cyvazo.sdk.smartlook.api.model.CheckResponse
import com.cyvazo.sdk.smartlook.api.model.IdentifyRequest
import com.cyvazo.sdk.smartlook.api.model.IdentifyResponse
import com.cyvazo.sdk.smartlook.api.model.InitRequest
import com.cyvazo.sdk.smartlook.api.model.InitResponse
import com.cyvazo.sdk.smartlook.api.model.UpdateRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface RecorderService {

    @POST("rec/check/android")
    fun check(@Body checkRequest: CheckRequest): Call<CheckResponse>

    /**
     * Retrofit leaves out a query parameter whose value is null, so lookup and sid are optional.
     */
    @POST("rec/init/android")
    fun initialize(@Body initRequest: InitRequest, @Query("lookup") lookup: String?, @Query("sid") sid: String?): Call<InitResponse>

    @POST("rec/identify/android")
    fun identify(@Body identifyRequest: IdentifyRequest): Call<IdentifyResponse>

    @POST("rec/update/android")
    fun update(@Body updateRequest: UpdateRequest): Call<IdentifyResponse>
}
