/*
 * Formats an epoch-millisecond timestamp in UTC using AvvDate.AVV_DATE_PATTERN, whatever the
 * device's default time zone is.
 */
package ag.obraria.avvplayer.util

import ag.obraria.avvplayer.player.metadata.AvvDate
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

class DateUtil {
    companion object {
        fun formatTimestamp(timestamp: Long): String =
            DateTime(timestamp).toDateTime(DateTimeZone.UTC).toString(DateTimeFormat.forPattern(
                AvvDate.AVV_DATE_PATTERN))

    }
}
