/*
 * Grouping level for a standings row, serialized by constant name unless a SerialName overrides
 * it.
 */
package obraria.mobile.sdk.synergysports.model.competitor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class StandingsRowGroup {
    OVERALL,
    ROUND,
    CONFERENCE,
    DIVISION,
    STAGE,
    /**
     * The serialized form has no underscore, unlike the constant name.
     */
    @SerialName("STAGEPOOL")
    STAGE_POOL,
    @SerialName("")
    UNKNOWN,
}
