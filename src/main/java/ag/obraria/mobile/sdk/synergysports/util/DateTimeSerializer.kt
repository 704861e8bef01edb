/*
 * Converts between ISO 8601 date-time strings and a Long of unix milliseconds for
 * kotlinx.serialization. Each nested subclass fixes the list of accepted formats. Decoding tries
 * them in order and returns the first successful parse, converted to UTC milliseconds; each
 * failing format logs a warning, and ContentConvertException is thrown when none matches. Encoding
 * always writes with the first format, so AnyFormat reads three layouts but writes only the
 * fractional UTC one.
 */
package ag.obraria.mobile.sdk.synergysports.util

import io.github.aakira.napier.Napier
import io.ktor.serialization.ContentConvertException
import korlibs.time.DateFormat
import korlibs.time.ISO8601
import korlibs.time.format
import korlibs.time.parse
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer for ISO 8601 date time strings, with the value as unix time in milliseconds.
 */
sealed class DateTimeSerializer(private vararg val dateFormat: DateFormat) : KSerializer<Long> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("DateTimeSerializer_${dateFormat}", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Long {
        val str = decoder.decodeString()
        // The first format that parses the input wins
        dateFormat.forEach { format ->
            try {
                // The parsed value is taken in UTC, so an offset in the input shifts it to
                // absolute epoch time, and toLong drops any fraction of a millisecond.
                return format.parse(str).utc.unixMillis.toLong()
            } catch (ex: Throwable) {
                Napier.w("Unable to parse date <$str> using the format <${if (format is ISO8601.BaseIsoDateTimeFormat) format.format else format.toString()}>.")
            }
        }
        throw ContentConvertException("Illegal input: unable to parse date <$str> using the any of the given formats <${dateFormat.joinToString("::") { it.toString() }}>.")
    }

    internal fun encodeValue(encoder: Encoder, value: Long) {
        // Every subclass passes at least one format, so first() always finds a format, and it also
        // sets the output layout.
        encoder.encodeString(dateFormat.first().format(value))
    }

    override fun serialize(encoder: Encoder, value: Long) {
        encodeValue(encoder, value)
    }

    class Full : DateTimeSerializer(ISO8601.DATETIME_UTC_COMPLETE.extended)

    class Date : DateTimeSerializer(ISO8601.DATE_CALENDAR_COMPLETE.extended)

    class Time : DateTimeSerializer(ISO8601.DATETIME_COMPLETE.extended)

    class Compact : DateTimeSerializer(ISO8601.DATETIME_UTC_COMPLETE_FRACTION.extended)

    class AnyFormat : DateTimeSerializer(ISO8601.DATETIME_UTC_COMPLETE_FRACTION.extended, ISO8601.DATETIME_UTC_COMPLETE.extended, ISO8601.DATE_CALENDAR_COMPLETE.extended)
}
