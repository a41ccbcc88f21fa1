package com.cyvazo.sdk.smartlook.api.model

import com.cyvazo.sdk.smartlook.analytics.events.model.AnalyticsEvent
import com.cyvazo.sdk.smartlook.callback.model.ApiResponse

/**
 * Other names for the callback.model classes, which extend ApiResponse as ResponseCallback
 * requires.
 */
typealias CheckResponse = com.cyvazo.sdk.smartlook.callback.model.CheckResponse

typealias InitResponse = com.cyvazo.sdk.smartlook.callback.model.InitResponse

/**
 * The answer to identify, update and the events upload, which carry nothing but ok.
 */
class IdentifyResponse : ApiResponse()

class EventsPayload(val events: ArrayList<AnalyticsEvent>)
