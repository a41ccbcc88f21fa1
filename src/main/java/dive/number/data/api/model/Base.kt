/*
 * These are common reply fields: a success flag and error codes, filled by Gson and read-only to
 * other Kotlin code.
 */
package dive.number.data.api.model

open class Base {

    var success = false
        private set

    var errors: List<Int>? = null
        private set

    open val synchronize_time: Long
        get() = 0

    open val fully: Boolean
        get() = false
}
