/*
 * Adds the inverse conversion from TO back to FROM, for single items and for lists.
 */
package dive.number.data.mapper.base

abstract class ReverseMapper<FROM, TO> : BaseMapper<FROM, TO>() {
    abstract fun reverse(to: TO): FROM

    fun reverseList(items: List<TO>) = items.map(this::reverse)
}
