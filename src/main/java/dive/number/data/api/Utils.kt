package dive.number.data.api

import android.util.Base64
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Encodes the string as Base64, taking each char truncated to a single byte.
 */
fun String.asBase64(): String {
    val bytes = ByteArray(this.length)
    for (i in 0 until this.length) {
        bytes[i] = this[i].toByte()
    }
    // DEFAULT wraps lines every 76 characters and adds a trailing newline, e.g. "abc" gives
    // "YWJj\n".
    return Base64.encodeToString(bytes, Base64.DEFAULT)
}

object Utils {


    /**
     * Converts the error body of the specified [Response] into a [String].
     *
     * @param response from which the error body is to be extracted, cannot be `null`
     *
     * @return the string representation of the response body, or an empty string
     * if the response body is null
     *
     */
    fun toString(response: Response<*>): String {
        // Only the error body is read. On a 2xx response it is null, so the result is an empty
        // string.
        val errorBody: ResponseBody? = response.errorBody()

        if (errorBody != null) {
            return toString(errorBody.byteStream())
        }

        return ""
    }

    /**
     * Converts the specified [InputStream] into a [String].
     *
     * @param stream from which the string is gathered; if `null`, an empty string is returned
     *
     * @return a string representation of the specified stream
     *
     */
    fun toString(stream: InputStream?): String {
        val buffer = ByteArrayOutputStream()

        if (stream != null) {
            val bufferedStream = BufferedInputStream(stream)

            var nextByte = 0

            try {
                nextByte = bufferedStream.read()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            while (nextByte != -1) {
                buffer.write(nextByte)

                try {
                    // An IOException here stops the loop, keeping the bytes already read.
                    nextByte = bufferedStream.read()
                } catch (e: IOException) {
                    e.printStackTrace()
                    break
                }

            }
        }

        // The bytes are decoded with the platform default charset.
        return buffer.toString()

    }

    fun fahrenheitToCelsius(fahrenheit: Double): Double {
        // e.g. 212 °F gives (212 − 32) / 1.8 = 100 °C.
        return (fahrenheit - 32.0) / 1.8
    }

    fun celsiusToFahrenheit(celsius: Double): Double {
        // Inverse of fahrenheitToCelsius, e.g. 100 °C gives 100 × 1.8 + 32 = 212 °F.
        return celsius * 1.8 + 32
    }
}
