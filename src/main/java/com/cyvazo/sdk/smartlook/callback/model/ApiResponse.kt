package com.cyvazo.sdk.smartlook.callback.model

/**
 * Base of the server's answers: ResponseCallback counts one as a success only when ok is set.
 */
open class ApiResponse(val ok: Boolean = false)
