/*
 * Chooses the parse format; API reads year-month-day hour:minute:second timestamps.
 */
package dive.number.data

import java.text.SimpleDateFormat

enum class ParseDateType : DateFormat {

    API {

        override val format: SimpleDateFormat
            get() = APIDateFormat
    }
}
