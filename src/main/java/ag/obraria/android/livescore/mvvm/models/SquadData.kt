/*
 * Groups a team's players by position and its coaches by role; both maps default to empty, so a
 * squad can be built with neither.
 */
package ag.obraria.android.livescore.mvvm.models

import obraria.mobile.sdk.synergysports.model.competitor.PersonRole
import obraria.mobile.sdk.synergysports.model.competitor.PlayerPosition

data class SquadData(
    val players: Map<PlayerPosition, List<TeamPlayer>> = emptyMap(),
    val coaches: Map<PersonRole, List<TeamCoach>> = emptyMap()
)
