/*
 * The dive list is nullable; synchronize_time and fully override properties inherited from Base.
 */
package dive.number.data.api.model

data class Dives(val dives: List<DiveApi>?,
                 override val synchronize_time: Long,
                 override val fully: Boolean) : Base()
