/*
 * Kotlinx-serializable kinds of standings rule, either promotion or relegation, plus UNKNOWN.
 */
package obraria.mobile.sdk.synergysports.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class StandingsRuleType {
    PROMOTION,
    RELEGATION,
    @SerialName("")
    UNKNOWN,
}
