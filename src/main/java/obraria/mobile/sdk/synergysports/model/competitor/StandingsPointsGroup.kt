/*
 * Scope over which standings points are counted, from overall down to in- and out-of-division
 * records; an empty code is UNKNOWN.
 */
package obraria.mobile.sdk.synergysports.model.competitor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class StandingsPointsGroup {
    OVERALL,
    CONFERENCE,
    DIVISION,
    IN_CONFERENCE,
    OUT_CONFERENCE,
    IN_DIVISION,
    OUT_DIVISION,
    @SerialName("")
    UNKNOWN,
}
