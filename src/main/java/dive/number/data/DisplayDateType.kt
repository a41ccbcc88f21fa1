/*
 * Chooses the display format; USER shows dates as day.month.year.
 */
package dive.number.data

import java.text.SimpleDateFormat

enum class DisplayDateType : DateFormat {

    USER {

        override val format: SimpleDateFormat
            get() = defaultFormat
    }
}
