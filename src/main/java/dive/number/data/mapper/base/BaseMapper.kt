/*
 * Converts one FROM value to TO, and converts lists element by element in the same order.
 */
package dive.number.data.mapper.base

abstract class BaseMapper<FROM, TO> {

    abstract fun map(from: FROM): TO

    fun mapList(items: List<FROM>) = items.map(this::map)
}
