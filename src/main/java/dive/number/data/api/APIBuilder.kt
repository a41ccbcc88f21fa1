package dive.number.data.api

import com.google.gson.GsonBuilder
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object APIBuilder {

    private var retrofit: Retrofit? = null
    private var client: OkHttpClient? = null

    fun <T> getApi(mClass: Class<T>, url: String, tokenImpl: TokenImpl): T {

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
                        val token = tokenImpl.retrieveAccessToken()
                        if (token != null) {
                            requestBuilder.addHeader("Authorization", token)
                        }
                        chain.proceed(requestBuilder.build())
                    }
                    .readTimeout(30, TimeUnit.SECONDS)

            client = builder.sslSocketFactory(sslContext!!.socketFactory)
                    .hostnameVerifier(TrustAllHostnameVerifier())
                    .build()
        }

        if (retrofit == null) {
            val builderRetrofit = Retrofit.Builder().baseUrl(url)
            retrofit = builderRetrofit.client(client!!)
                    .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                    .build()
        }

        return retrofit!!.create(mClass)
    }


}
