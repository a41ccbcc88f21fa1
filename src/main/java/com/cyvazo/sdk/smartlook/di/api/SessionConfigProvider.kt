package com.cyvazo.sdk.smartlook.di.api

import okhttp3.HttpUrl

/**
 * The SDK's server. The system property smartlook.server (scheme, host and port, e.g.
 * http://127.0.0.1:8092/) points it elsewhere, such as the replacement server in stubs/.
 */
object SessionConfigProvider {

    const val SERVER_PROPERTY = "smartlook.server"
    private const val DEFAULT_SERVER = "https://sdk.cyvazo.example/"

    /**
     * Read on each access, so later callers see a changed property; an unparseable value throws
     * IllegalArgumentException.
     */
    private val server: HttpUrl
        get() = HttpUrl.get(System.getProperty(SERVER_PROPERTY) ?: DEFAULT_SERVER)

    fun baseUrl(): HttpUrl = server

    fun serverHost(): String = server.host()

    /**
     * The scheme of the server, which the writer hosts it names share.
     */
    fun scheme(): String = server.scheme()
}
