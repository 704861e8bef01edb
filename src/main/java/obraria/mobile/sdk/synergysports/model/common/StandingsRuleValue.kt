/*
 * Kotlinx-serializable outcomes of a standings rule, read and written under lowercase serial
 * names.
 */
package obraria.mobile.sdk.synergysports.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class StandingsRuleValue {
    /**
     * The serial names use lowercase snake case, so the JSON text differs from each constant name.
     */
    @SerialName("champions_league")
    CHAMPIONS_LEAGUE,
    @SerialName("league_ehf")
    LEAGUE_EHF,
    @SerialName("promotion")
    PROMOTION,
    @SerialName("relegation")
    RELEGATION,
    @SerialName("")
    UNKNOWN,
}
