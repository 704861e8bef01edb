/*
 * Serializable enum for a resolution outcome: UPHELD, REJECTED, or UNKNOWN.
 */
package ag.obraria.mobile.sdk.synergysports.model.match.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class VarResolutionType {
    UPHELD,
    REJECTED,
    @SerialName("")
    UNKNOWN
}
