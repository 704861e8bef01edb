/*
 * Builds a live TeamDetailsData flow for one team from match lists and team data that are already
 * loaded. combine waits until stats, venues, coaches and subscription state have each emitted
 * once, then rebuilds the result on every later emission.
 */
package ag.obraria.android.livescore.mvvm.repositories

import ag.obraria.android.livescore.mvvm.models.HandballMatchData
import ag.obraria.android.livescore.mvvm.models.TeamDetailsData
import obraria.mobile.sdk.synergysports.model.competitor.Team
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

internal fun TeamDetailsRepository.teamDetailsFlow(
    last: List<HandballMatchData>,
    next: List<HandballMatchData>,
    teamDetails: Team?,
    teamId: String
): Flow<TeamDetailsData> {
    // Stats follow only the first entry of last. An empty list passes a null id to the stats flow.
    val game = last.firstOrNull()
    return combine(
        getMatchTeamStatsFlow(game?.id),
        getVenues(teamDetails?.allVenueIds),
        getTeamCoaches(teamId),
        notificationRepository.isTeamSubscribedFlow(teamId)
    ) { stats, venues, coaches, subscribed ->
        buildTeamDetails(teamDetails, next, last, stats, venues, coaches, subscribed)
    }
}
