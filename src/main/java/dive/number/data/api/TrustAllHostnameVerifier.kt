package dive.number.data.api

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession

internal class TrustAllHostnameVerifier : HostnameVerifier {
    override fun verify(hostname: String?, session: SSLSession?): Boolean {
        return true
    }
}
