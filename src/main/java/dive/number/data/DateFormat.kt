/*
 * Lets each date type enum supply the SimpleDateFormat used to format or parse.
 */
package dive.number.data

import java.text.SimpleDateFormat

interface DateFormat {

    val format: SimpleDateFormat
}
