package com.cyvazo.sdk.smartlook.callback

import com.cyvazo.sdk.smartlook.a.a_2
import com.cyvazo.sdk.smartlook.callback.model.ApiResponse
import retrofit2.Callback

/**
 * The readable name of a_2, which holds the implementation: only an HTTP 200 whose body is ok
 * reaches onSuccess; anything else, network failures included, reaches onError.
 */
class ResponseCallback<T : ApiResponse>(listener: ResponseListener<T>) : Callback<T> by a_2(listener) {

    interface ResponseListener<T> : a_2.b<T> {
        fun onSuccess(responseBody: T)

        fun onError()

        override fun a(result: T) = onSuccess(result)

        override fun a() = onError()
    }
}
