package com.cyvazo.sdk.smartlook.analytics

import com.cyvazo.sdk.smartlook.api.model.CheckResponse
import com.cyvazo.sdk.smartlook.api.model.InitResponse

/**
 * One recording session: its name, its recording order, and the server's answers to its check and
 * to the init of each recording order.
 */
class Session(val sessionName: String, val recordOrder: Int = 0) {

    /**
     * Null until the check answers.
     */
    internal var checkResponse: CheckResponse? = null
    /**
     * Keyed by recording order as text, e.g. "0".
     */
    internal val initResponses = HashMap<String, InitResponse>()

    fun checkResponse() = checkResponse

    /**
     * Null for an order whose init has not answered.
     */
    fun initResponse(order: String) = initResponses[order]

    /**
     * The sid the server gave the current recording order, empty before its init.
     */
    fun sid(): String = initResponse(recordOrder.toString())?.sid.orEmpty()
}
