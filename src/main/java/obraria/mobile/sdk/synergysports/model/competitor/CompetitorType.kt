/*
 * Serializable kind of competitor, read and written by its serial name.
 */
package obraria.mobile.sdk.synergysports.model.competitor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CompetitorType {
    /**
     * Encoded as "ENTITY", so TEAM never appears in encoded form.
     */
    @SerialName("ENTITY")
    TEAM,
    PERSON,
    @SerialName("") UNKNOWN
}
