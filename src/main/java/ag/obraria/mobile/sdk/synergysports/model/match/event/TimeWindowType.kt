/*
 * Serializable enum naming a time window's start or end, or UNKNOWN.
 */
package ag.obraria.mobile.sdk.synergysports.model.match.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TimeWindowType {
    START,
    END,
    @SerialName("")
    UNKNOWN,
}
