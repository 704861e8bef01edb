/*
 * Parses a date string with the configured Joda pattern and returns epoch milliseconds.
 */
package ag.srdxp.domain.common

import org.joda.time.format.DateTimeFormat

class ConvertDateToMillisUseCaseImpl(
	private val inputDatePattern: String = "yyyy-MM-dd HH:mm:ss") : ConvertDateToMillisUseCase {

	override fun invoke(rawDate: String): Long {
		// Any exception, such as a string missing the time part under the default pattern, yields
		// -1 instead of propagating.
		return try {
			DateTimeFormat.forPattern(inputDatePattern).parseDateTime(rawDate).millis
		}
		catch (e: Exception) {
			-1
		}
	}
}
