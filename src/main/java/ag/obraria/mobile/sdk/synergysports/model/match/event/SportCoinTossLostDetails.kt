/*
 * Coin-toss-lost event details holding a single side; if the value is missing, it decodes to
 * TeamSide.UNKNOWN instead of null.
 */
package ag.obraria.mobile.sdk.synergysports.model.match.event

import obraria.mobile.sdk.synergysports.model.competitor.TeamSide
import kotlinx.serialization.Serializable

@Serializable
public data class SportCoinTossLostDetails(
    val direction: TeamSide = TeamSide.UNKNOWN,
) : EventMarker
