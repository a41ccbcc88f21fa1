package com.cyvazo.sdk.smartlook.device

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import java.lang.ref.WeakReference

internal object ContextProvider {

    private val TAG = ContextProvider::class.java.simpleName
    private var application: Application? = null

    /**
     * Throws if the reflective lookup in init failed, because application is then still null.
     */
    @JvmStatic
    val context: Context
        get() = application!!.applicationContext

    init {

        try {
            // Reflection is used because this object has no Activity or Application passed in; any
            // failure leaves application null.
            application = ReflectionHelper.invokeStaticMethod(
                    "android.app.ActivityThread", "currentApplication", Application::class.java
            )
        } catch (e: Exception) {
        }

        if (application == null) {
            Logger.warn(TAG, "Cannot obtain application context!")
        } else {
            Logger.debug(TAG, "Application context obtained")
        }
    }

    /**
     * Finds proper Activity instance for the given Context instance.
     *
     * @param context Context instance which should be recursively checked for being an Activity.
     *                It can be an Activity instance, ContextWrapper instance, etc.
     *
     * @return If found, Activity instance is returned. Null otherwise.
     */
    @JvmStatic
    fun findActivity(context: Context): Activity? {

        // Walks base contexts outward and stops at an Application, since an Application never
        // wraps an Activity.
        generateSequence(context) {
            when (it) {
                is Application -> null
                is ContextWrapper -> it.baseContext
                else -> null
            }
        }.forEach {

            if (it is Activity) {
                return it
            }

            // Any reflection failure, including a missing DecorContext class, is ignored and the
            // walk moves on to the next context.
            try {
                // A DecorContext is not a ContextWrapper chain to an Activity, so its Activity is
                // read from its weak mActivityContext field instead.
                if (it.javaClass == Class.forName("com.android.internal.policy.DecorContext")) {
                    val contextValue: Any? = ReflectionHelper.getFieldValue("mActivityContext", it)
                    (contextValue as WeakReference<*>).get()?.run {
                        if (this is Activity) {
                            return this
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }

        return null
    }
}
