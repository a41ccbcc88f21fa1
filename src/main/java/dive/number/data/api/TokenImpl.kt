package dive.number.data.api

interface TokenImpl {
    fun retrieveAccessToken(): String?
}
