package dive.number.data.api

import java.security.KeyStore
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory

/**
 * The platform's default trust managers, which check the server's certificate chain against the
 * system's trusted authorities.
 */
object SSLTrust {
    /**
     * Builds a new factory on each call. A null KeyStore selects the system's trusted authorities.
     */
    fun get(): Array<TrustManager> = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        .apply { init(null as KeyStore?) }.trustManagers
}
