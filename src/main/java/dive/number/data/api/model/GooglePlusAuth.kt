/*
 * Carries a token string together with a success flag.
 */
package dive.number.data.api.model

data class GooglePlusAuth(val token: String, val success: Boolean)
