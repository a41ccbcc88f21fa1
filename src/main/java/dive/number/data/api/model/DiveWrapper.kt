/*
 * Pairs one dive with a list of integer error codes and a success flag.
 */
package dive.number.data.api.model

data class DiveWrapper(val dive: DiveApi,
                       val errors: ArrayList<Int>,
                       val success: Boolean)
