/*
 * Converts between ISO 8601 duration strings such as PT12M and a Double count of seconds for
 * kotlinx.serialization. Each nested subclass supplies its interval patterns. Decoding tries the
 * patterns in order and returns the seconds of the first one that parses. It throws
 * ContentConvertException when none of them does. Encoding always uses the first pattern.
 */
package ag.obraria.mobile.sdk.synergysports.util

import io.github.aakira.napier.Napier
import io.ktor.serialization.ContentConvertException
import korlibs.time.DateTimeSpan
import korlibs.time.ISO8601
import korlibs.time.parse
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer for ISO 8601 time intervals, e.g. PT12M, with the value in seconds.
 */
sealed class TimeIntervalSerializer(private vararg val intervalFormat: ISO8601.IsoIntervalFormat) : KSerializer<Double> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("TimeIntervalSerializer_${intervalFormat}", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Double {
        val str = decoder.decodeString()
        // The first format that parses the input wins
        intervalFormat.forEach { format ->
            try {
                // For example, under Minutes the string PT12M gives a span of 12 minutes, returned
                // as 720.0 seconds.
                return format.parse(str).timeSpan.seconds
            } catch (ex: Throwable) {
                // Failures for single patterns are logged only at verbose level, because a later
                // pattern may still match; the throw below reports the overall failure.
                Napier.v("Unable to parse date <$str> using the format <${if (format is ISO8601.IsoIntervalFormat) format.format else format.toString()}>.")
            }
        }
        throw ContentConvertException("Illegal input: unable to parse date <$str> using the any of the given formats <${intervalFormat.joinToString("::") { it.toString() }}>.")
    }

    internal fun encodeValue(encoder: Encoder, value: Double) {
        // Seconds are multiplied by 1000 because the span is built from milliseconds, so 90.5
        // becomes 90500 ms before it is formatted with the first pattern.
        encoder.encodeString(intervalFormat.first().format(DateTimeSpan(milliseconds = value * 1000)))
    }

    override fun serialize(encoder: Encoder, value: Double) {
        encodeValue(encoder, value)
    }

    class Minutes : TimeIntervalSerializer(ISO8601.IsoIntervalFormat("PTnnM"))

    class MinutesSecondsFraction : TimeIntervalSerializer(ISO8601.IsoIntervalFormat("PTnnMnn,nnS"))

    class SecondsFraction : TimeIntervalSerializer(ISO8601.IsoIntervalFormat("PTnn,nnS"))

    /**
     * The patterns run from the most detailed to the least detailed. Their order matters, because
     * the first successful parse is returned and encoding writes PTnnMnn,nnS.
     */
    class MixedIntervals : TimeIntervalSerializer(
        ISO8601.IsoIntervalFormat("PTnnMnn,nnS"),
        ISO8601.IsoIntervalFormat("PTnn,nnS"),
        ISO8601.IsoIntervalFormat("PTnnM")
    )
}
