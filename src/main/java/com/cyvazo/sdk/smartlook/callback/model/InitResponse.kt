package com.cyvazo.sdk.smartlook.callback.model

/**
 * The server's answer to init: the recording id and the session id.
 */
class InitResponse(val rid: String? = null, val sid: String? = null) : ApiResponse()
