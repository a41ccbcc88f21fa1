package com.example.logan.diving.di.context

import android.app.Activity
import android.content.Context

/**
 * Holds the activity on screen, so singletons can reach a themed, localised context. BaseActivity
 * sets it in onCreate; each new activity replaces the previous one.
 */
class CurrentContext {

    private lateinit var activity: Activity

    fun set(activity: Activity) {
        this.activity = activity
    }

    /**
     * Throws UninitializedPropertyAccessException if called before set(), because activity is
     * lateinit.
     */
    fun get(): Context = activity
}
