package com.cyvazo.sdk.smartlook.a

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class a_2<T : com.cyvazo.sdk.smartlook.a.b.a>(listener: a_2.b<T>) : Callback<T> {

    private val listener: b<T> = listener

    override fun onResponse(call: Call<T>, response: Response<T>) {
        val body = response.body()
        // Only an HTTP 200 with a non-null body whose ok flag is set counts as success.
        if (response.code() == 200 && body != null && body.ok) {
            listener.a(body)
        } else {
            listener.a()
        }
    }

    /**
     * Network failures get the same no-argument callback as rejected responses.
     */
    override fun onFailure(call: Call<T>, t: Throwable) {
        listener.a()
    }

    interface b<T> {
        fun a(result: T)
        fun a()
    }

    companion object a
}
