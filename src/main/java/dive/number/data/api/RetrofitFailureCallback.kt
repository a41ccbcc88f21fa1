/*
 * APIModel notifies these listeners with error text when a request fails.
 */
package dive.number.data.api

interface RetrofitFailureCallback {
    fun failure(failure: String?)
}
