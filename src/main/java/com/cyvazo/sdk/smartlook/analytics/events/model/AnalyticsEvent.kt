package com.cyvazo.sdk.smartlook.analytics.events.model

import org.json.JSONObject

/**
 * One tracked event. Events are stored and read back as this base class, so everything an event
 * carries, its type included, lives in these fields.
 */
open class AnalyticsEvent(
    val name: String,
    val props: JSONObject?,
    val time: Long = System.currentTimeMillis(),
    val type: String = CUSTOM
) {
    /**
     * Events built without a type count as custom.
     */
    fun isCustomEvent() = type == CUSTOM

    companion object {
        const val CUSTOM = "custom"
    }
}
