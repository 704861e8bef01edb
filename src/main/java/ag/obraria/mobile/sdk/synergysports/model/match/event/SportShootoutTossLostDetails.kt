/*
 * Carries one TeamSide for an event marker; a missing direction decodes as TeamSide.UNKNOWN.
 */
package ag.obraria.mobile.sdk.synergysports.model.match.event

import obraria.mobile.sdk.synergysports.model.competitor.TeamSide
import kotlinx.serialization.Serializable

@Serializable
data class SportShootoutTossLostDetails(
    val direction: TeamSide = TeamSide.UNKNOWN,
) : EventMarker
