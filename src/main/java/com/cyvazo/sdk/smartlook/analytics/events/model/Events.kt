/*
 * Concrete event kinds: each merges one key of its own into the caller's props and fixes the type.
 */
package com.cyvazo.sdk.smartlook.analytics.events.model

import com.cyvazo.sdk.smartlook.analytics.capture.selector.ViewSelector
import com.cyvazo.sdk.smartlook.device.JsonUtils
import org.json.JSONObject

/**
 * The type argument becomes the event name; with immutable false the selector path overwrites any
 * "selector" key in props.
 */
class SelectorEvent(type: String, selector: ViewSelector, props: JSONObject?) :
    AnalyticsEvent(type, JsonUtils.merge(props, JSONObject().put("selector", selector.path), false), type = "selector")

/**
 * A screen shown ("start") or left (any other state), e.g. an Activity resumed or paused.
 */
class ViewStateEvent(id: String, screenName: String, timestamp: Long, eventType: String, props: JSONObject?) :
    AnalyticsEvent(screenName, JsonUtils.merge(props, JSONObject().put("id", id), false), timestamp, eventType) {

    companion object {
        /**
         * Only "start" gives screen_enter; every other state gives screen_exit.
         */
        fun viewStateToEventType(viewState: String) = if (viewState == "start") "screen_enter" else "screen_exit"

        fun generateViewTypeJson(viewType: String): JSONObject? = JSONObject().put("viewType", viewType)
    }
}

/**
 * Null props yield {"stack": stack} alone.
 */
class CrashEvent(stack: String, props: JSONObject?) :
    AnalyticsEvent("crash", JsonUtils.merge(props, JSONObject().put("stack", stack), false), type = "crash")
