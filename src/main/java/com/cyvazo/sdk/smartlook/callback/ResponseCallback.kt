package com.cyvazo.sdk.smartlook.callback

import com.cyvazo.sdk.smartlook.callback.model.ApiResponse
import retrofit2.Callback

/**
 * Delegates to OkResponseCallback, which holds the implementation: only an HTTP 200 whose body is
 * ok reaches onSuccess; anything else, network failures included, reaches onError.
 */
class ResponseCallback<T : ApiResponse>(listener: ResponseListener<T>) : Callback<T> by OkResponseCallback(listener) {

    /**
     * Implement onSuccess and onError; onOk and onNotOk forward to them by default.
     */
    interface ResponseListener<T> : OkResponseCallback.Listener<T> {
        fun onSuccess(responseBody: T)

        fun onError()

        override fun onOk(result: T) = onSuccess(result)

        override fun onNotOk() = onError()
    }
}
