/*
 * An API reply that carries the auth_key string, built on Base.
 */
package dive.number.data.api.model

class AuthKeyResponse(val auth_key: String) : Base()
