package com.cyvazo.sdk.smartlook.core

import com.cyvazo.sdk.smartlook.analytics.CacheHandler
import com.cyvazo.sdk.smartlook.analytics.SessionHandler
import com.cyvazo.sdk.smartlook.analytics.events.EventCache
import com.cyvazo.sdk.smartlook.sync.DataUploader
import com.cyvazo.sdk.smartlook.sync.SessionSync

/**
 * The SDK's single instances, made on first use. di.ServiceLocator and di.app.AppServices are
 * other names for this object and its AppServices.
 */
object ServiceLocator {

    /**
     * lazy is synchronized by default, so concurrent first calls still share one instance.
     */
    private val sessionHandler by lazy { SessionHandler() }
    private val cacheHandler by lazy { CacheHandler() }

    fun sessionHandler() = sessionHandler

    fun cacheHandler() = cacheHandler

    object AppServices {

        private val dataUploader by lazy { DataUploader() }
        private val sessionSync by lazy { SessionSync() }
        private val eventCache by lazy { EventCache() }

        /**
         * internal: only the SDK module reaches the uploader.
         */
        internal fun dataUploader() = dataUploader

        /**
         * The same instance as ServiceLocator.sessionHandler().
         */
        fun sessionHandler() = ServiceLocator.sessionHandler()

        fun sessionSync() = sessionSync

        fun eventCache() = eventCache
    }
}
