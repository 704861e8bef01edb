/*
 * Holds one statistics value as separate nullable string, int, double or best-out-of fields, plus
 * a hash that decoded input must contain.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys with null defaults may be missing from input and then decode as null, while the hash
 * default of 0 applies only when this is built in code.
 */
@Serializable
data class StatisticsValueDTO(
    @SerialName("stringValue")
    val stringValue: String? = null,
    @SerialName("intValue")
    val intValue: Int? = null,
    @SerialName("doubleValue")
    val doubleValue: Double? = null,
    @SerialName("bestOutOfValue")
    val bestOutOfValue: BestOutOfValueDTO? = null,
    // Always written and must be present when decoding
    @Required
    @SerialName("hash")
    val hash: Int? = 0
)
