/*
 * Kotlinx-serializable secondary entity categories for an image, a narrower set than
 * ImageBaseType.
 */
package obraria.mobile.sdk.synergysports.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class ImageSecondaryType {
    COMPETITION,
    CONFERENCE,
    DIVISION,
    /**
     * These serial names match ImageBaseType's, so TEAM maps to "ENTITY" and CLUB to
     * "ENTITYGROUP".
     */
    @SerialName("ENTITY")
    TEAM,
    @SerialName("ENTITYGROUP")
    CLUB,
    LEAGUE,
    SEASON,
    @SerialName("")
    UNKNOWN,
}
