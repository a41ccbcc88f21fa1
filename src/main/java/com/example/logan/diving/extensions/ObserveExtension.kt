/*
 * Creates a fresh MutableLiveData that is already observed for the lifetime of a fragment or
 * activity, so callers only post values to it and the callback runs while the owner is active.
 */
package com.example.logan.diving.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

fun <T : Any> Fragment.observe(callback: (T) -> Unit): MutableLiveData<T> {
    val liveData = MutableLiveData<T>()
    liveData.observe(this, Observer {
        // Null values posted to the live data are dropped, so the callback always gets a non-null
        // T.
        if (it != null) {
            callback(it)
        }
    })
    return liveData
}

fun <T : Any> AppCompatActivity.observe(callback: (T) -> Unit): MutableLiveData<T> {
    val liveData = MutableLiveData<T>()
    liveData.observe(this, Observer {
        if (it != null) {
            callback(it)
        }
    })
    return liveData
}
