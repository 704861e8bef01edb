/*
 * Serializable period states serialized by constant name; UNKNOWN's serialized form is an empty
 * string.
 */
package ag.obraria.mobile.sdk.synergysports.model.match

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PeriodStatus {
    CONFIRMED,
    FINISHED,
    IN_PROGRESS,
    PENDING,
    @SerialName("")
    UNKNOWN
}
