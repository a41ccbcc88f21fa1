/*
 * Supplies the Authorization header value; null sends requests without one.
 */
package dive.number.data.api

interface TokenProvider {
    fun retrieveAccessToken(): String?
}
