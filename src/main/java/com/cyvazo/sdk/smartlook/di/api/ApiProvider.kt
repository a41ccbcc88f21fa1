package com.cyvazo.sdk.smartlook.di.api

import android.os.Handler
import android.os.Looper
import com.cyvazo.sdk.smartlook.api.service.RecorderService
import com.cyvazo.sdk.smartlook.api.service.UploadService
import com.cyvazo.sdk.smartlook.device.JsonUtils
import com.cyvazo.sdk.smartlook.sync.SyncService
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The SDK's JSON serializer and its REST client for the server SessionConfigProvider names.
 * di.ApiProvider and api.client.ApiProvider are other names for this object.
 */
object ApiProvider {

    /**
     * Built once, so stored events and network calls share the JSONObject adapter.
     */
    private val gson: Gson by lazy {
        GsonBuilder().registerTypeAdapter(JSONObject::class.java, JsonUtils.jsonObjectAdapter).create()
    }

    private val syncService by lazy {
        // Made on the first syncService call: the server property must be set before that, as
        // later changes do not reach this client.
        val retrofit = Retrofit.Builder()
            .baseUrl(SessionConfigProvider.baseUrl())
            .addConverterFactory(GsonConverterFactory.create(gson))
            // Callbacks run on the main thread, as Retrofit does on a device: they create Handlers.
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
        // Both services share one Retrofit, hence one base URL and one Gson.
        SyncService(retrofit.create(RecorderService::class.java), retrofit.create(UploadService::class.java))
    }

    internal fun syncService() = syncService

    fun getJsonSerializer() = gson
}
