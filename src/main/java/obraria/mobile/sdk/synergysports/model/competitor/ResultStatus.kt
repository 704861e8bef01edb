/*
 * Result states for a competitor; entries without SerialName serialize by their constant name,
 * such as "IN_PROGRESS", while an empty code decodes as UNKNOWN.
 */
package obraria.mobile.sdk.synergysports.model.competitor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class ResultStatus {
    SCHEDULED,
    IN_PROGRESS,
    CONFIRMED,
    DISQUALIFIED,
    FORFEITED,
    WON_BY_FORFEIT,
    DID_NOT_FINISH,
    WITHDRAWN,
    DID_NOT_START,
    @SerialName("")
    UNKNOWN,
}
