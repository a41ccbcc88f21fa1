package dive.number.data.api.model

open class Base {

    var success = false
        private set

    var errors: List<Int>? = null
        private set
}
