/*
 * Keeps a date string exactly as received, alongside its Joda-Time parse under a pattern. Input
 * that does not match the pattern, or any parse exception, leaves dateTime null, and format then
 * hands back the raw string.
 */
package ag.obraria.avvplayer.player.metadata

import ag.obraria.avvplayer.config.Config
import ag.obraria.avvplayer.util.formatDateTime
import org.joda.time.format.DateTimeFormat
import java.util.Locale

public class AvvDate(public val rawDateString: String, pattern: String = AVV_DATE_PATTERN) : Config<AvvDate> {
    public var dateTime: org.joda.time.DateTime? = parseDate(rawDateString, pattern)
    public var dateFormatPattern: String = pattern
        /**
         * The raw string never changes, so a new pattern just reparses it, and a mismatch resets
         * dateTime to null.
         */
        public set(value) {
            field = value
            dateTime = parseDate(rawDateString, value)
        }

    private fun parseDate(rawDate: String, datePattern: String): org.joda.time.DateTime? = try {
        DateTimeFormat
            .forPattern(datePattern)
            .parseDateTime(rawDate)
    } catch (ignore: Exception) {
        null
    }

    /**
     * fallback is passed on to formatDateTime, and the raw string is returned only when dateTime
     * or that result is null.
     */
    public fun format(outputPattern: String, locale: Locale = Locale.getDefault(), fallback: String? = null): String =
        dateTime?.formatDateTime(outputPattern, locale, fallback) ?: rawDateString

    public companion object {
        val AVV_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZ"

        @JvmStatic
        public val avvDatePattern: String
            get() = AVV_DATE_PATTERN
    }
}
