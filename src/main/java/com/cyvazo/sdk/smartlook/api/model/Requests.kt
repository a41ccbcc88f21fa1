/*
 * Request bodies Gson sends to RecorderService's check, init, identify and update calls.
 */
package com.cyvazo.sdk.smartlook.api.model

data class CheckRequest(val key: String, val vid: String?, val customUserId: String?, val customUserProps: String?)

data class InitRequest(val key: String, val vid: String, val writerHost: String?)

data class IdentifyRequest(val vid: String, val identifier: String?, val props: String?)

/**
 * Update carries the sid from an init response.
 */
data class UpdateRequest(val vid: String, val sid: String, val referrer: String?, val source: String?)
