/*
 * Turns a Retrofit response into a two-way result: onOk receives the body only for an HTTP 200
 * with a non-null body whose ok flag is set.
 */
package com.cyvazo.sdk.smartlook.callback

import com.cyvazo.sdk.smartlook.callback.model.ApiResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OkResponseCallback<T : ApiResponse>(listener: OkResponseCallback.Listener<T>) : Callback<T> {

    private val listener: Listener<T> = listener

    override fun onResponse(call: Call<T>, response: Response<T>) {
        val body = response.body()
        if (response.code() == 200 && body != null && body.ok) {
            listener.onOk(body)
        } else {
            listener.onNotOk()
        }
    }

    /**
     * Transport failures carry no body, so they take the same onNotOk path as a rejected response.
     */
    override fun onFailure(call: Call<T>, t: Throwable) {
        listener.onNotOk()
    }

    interface Listener<T> {
        fun onOk(result: T)
        fun onNotOk()
    }
}
