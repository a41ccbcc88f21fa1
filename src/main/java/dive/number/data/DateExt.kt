/*
 * Formats dates for display and parses API timestamps through the SimpleDateFormat that each type
 * enum supplies. Both enums return the shared instances declared here.
 */
package dive.number.data

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal val defaultFormat = SimpleDateFormat("dd.MM.yyyy", Locale.US)
internal val APIDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

private val timestampNullDate = Date(0L)

fun Date.asDisplayDate(
    type: DisplayDateType = DisplayDateType.USER
): String = type.format.format(this)

fun String.parseAsDate(
    type: ParseDateType
) = try {
    // Unparseable or null-parsed input yields the epoch date, never null or an exception.
    type.format.parse(this) ?: timestampNullDate
} catch (e: ParseException) {
    timestampNullDate
}
