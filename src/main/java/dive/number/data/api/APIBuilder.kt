/*
 * Builds Retrofit service proxies on top of one OkHttp client that is created lazily and shared.
 * The client is made on the first getApi call. It gets fixed timeouts, the trust managers from
 * SSLTrust, and an interceptor that adds an Authorization header from the TokenProvider that
 * getApi last received. The Retrofit instance is cached too. It is rebuilt when it is null or when
 * a call passes a base URL whose text differs from the cached one, while the client stays the
 * same.
 */
package dive.number.data.api

import android.os.Handler
import android.os.Looper
import com.google.gson.GsonBuilder
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object APIBuilder {

    private var retrofit: Retrofit? = null
    private var client: OkHttpClient? = null
    private var tokenProvider: TokenProvider? = null

    fun <T> getApi(apiClass: Class<T>, url: String, tokenProvider: TokenProvider): T {
        // The shared client's interceptor reads the latest call's token provider.
        this.tokenProvider = tokenProvider

        // The client is built only once, so later calls reuse it and the timeouts and TLS settings
        // set here apply to every service.
        if (client == null) {
            var sslContext: SSLContext? = null
            try {
                sslContext = SSLContext.getInstance("SSL")
                sslContext!!.init(null, SSLTrust.get(), SecureRandom())
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            } catch (e: KeyManagementException) {
                e.printStackTrace()
            }

            val logging = HttpLoggingInterceptor()
            logging.setLevel(HttpLoggingInterceptor.Level.BODY)
            val builder = OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                    .addInterceptor { chain ->
                        val requestBuilder = chain.request().newBuilder()
                        // The provider is read per request rather than at build time, so a new
                        // token or provider takes effect on the next call without rebuilding the
                        // client.
                        val token = APIBuilder.tokenProvider?.retrieveAccessToken()
                        if (token != null) {
                            requestBuilder.addHeader("Authorization", token)
                        }
                        chain.proceed(requestBuilder.build())
                    }
                    .readTimeout(30, TimeUnit.SECONDS)

            // SSLTrust.get() supplies the trust managers both for the SSL context and, through its
            // first element, for OkHttp's certificate checks.
            client = builder.sslSocketFactory(sslContext!!.socketFactory, SSLTrust.get()[0] as X509TrustManager)
                    .hostnameVerifier(DefaultHostnameVerifier())
                    .build()
        }

        // baseUrl() returns Retrofit's parsed URL, so the check compares that text with the string
        // passed in.
        if (retrofit == null || retrofit!!.baseUrl().toString() != url) {
            // Callbacks run on the main thread, as Retrofit does on Android, whatever the VM.
            val builderRetrofit = Retrofit.Builder().baseUrl(url).callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            retrofit = builderRetrofit.client(client!!)
                    .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                    .build()
        }

        // create makes a new proxy on each call, and a proxy keeps the Retrofit it came from, so
        // one made before a URL switch still targets the old URL.
        return retrofit!!.create(apiClass)
    }


}
