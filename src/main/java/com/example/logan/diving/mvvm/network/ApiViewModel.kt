package com.example.logan.diving.mvvm.network

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dive.number.data.api.APIModel

class ApiViewModel : ViewModel() {
    fun fbSignIn(token: String?,
                 result: MutableLiveData<String>) {
        // The server response code is written to the caller's LiveData, so observers of result
        // receive it; a null token is passed through unchanged.
        APIModel.signInFacebook(token, { code -> result.value = code })
    }

    fun googlePlusAuth(
        token: String?,
        result: MutableLiveData<String>
    ) {
        // Same contract as fbSignIn: the result code lands in result for the caller to observe.
        APIModel.googlePlusAuth(
            token,
            { code -> result.value = code })
    }
}
