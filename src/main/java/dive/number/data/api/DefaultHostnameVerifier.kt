package dive.number.data.api

import javax.net.ssl.HostnameVerifier
import okhttp3.internal.tls.OkHostnameVerifier
import javax.net.ssl.SSLSession

/**
 * Checks that the server's certificate is for the host asked for, as OkHttp does by default.
 */
internal class DefaultHostnameVerifier : HostnameVerifier {
    /**
     * Delegates to OkHttp's built-in verifier. The hostname and session are passed through
     * unchanged, even when null.
     */
    override fun verify(hostname: String?, session: SSLSession?): Boolean {
        return OkHostnameVerifier.INSTANCE.verify(hostname, session)
    }
}
