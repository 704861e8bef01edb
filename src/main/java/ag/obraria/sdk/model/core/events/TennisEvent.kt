/*
 * Extends Event from an existing Event with nullable tennis state: set, game and point scores,
 * point type, opportunities, and serving and scoring teams.
 */
package ag.obraria.sdk.model.core.events

import ag.obraria.sdk.model.core.Result
import ag.obraria.sdk.model.core.TeamType

class TennisEvent(
    val setScore: Result?,
    val gameScore: Result?,
    val gamePoints: Result?,
    val pointType: TennisPointType?,
    val opportunity: TennisGameOpportunity?,
    val wonOpportunity: TennisGameOpportunity?,
    val servingTeam: TeamType?,
    val scoringTeam: TeamType?,
    val event: Event
) : Event(event)
