/*
 * Enumerates the states a season can be in for kotlinx serialization, with UNKNOWN mapped to an
 * empty serial name.
 */
package obraria.mobile.sdk.synergysports.model.competition

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SeasonStatus {
    ACTIVE,
    COMPLETE,
    DRAFT,
    INACTIVE,
    PENDING,
    @SerialName("")
    UNKNOWN
}
