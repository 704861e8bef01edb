/*
 * Serializable age categories; each constant except UNKNOWN is encoded under its own name, so
 * renaming one changes the encoded format.
 */
package obraria.mobile.sdk.synergysports.model.competitor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class AgeGroup {
    JUNIOR,
    YOUTH,
    UNDER_15,
    UNDER_16,
    UNDER_17,
    UNDER_18,
    UNDER_19,
    UNDER_20,
    UNDER_21,
    UNDER_22,
    UNDER_23,
    SENIOR,
    MASTERS,
    /**
     * Only this constant overrides its serial name.
     */
    @SerialName("") UNKNOWN
}
