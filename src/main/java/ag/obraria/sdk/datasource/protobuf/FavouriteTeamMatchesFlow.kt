/*
 * Builds a cold flow that, when collected, fetches each favourite team's summary and emits one map
 * from team to its matches.
 */
package ag.obraria.sdk.datasource.protobuf

import ag.obraria.sdk.model.core.Contest
import ag.obraria.sdk.model.core.Team
import kotlinx.coroutines.flow.flow

internal fun ProtobufDataSource.FavouriteTeamMatchesFlow(favouriteIds: List<Long>, sportId: Int?) = flow {
    val teamMatches: List<Pair<Team, List<Contest?>>> = favouriteIds.mapNotNull {
        val response = getTeamSummaryInt(it, sportId)
        val team = response?.teamInfo?.team
        // Ids with no response or no team are dropped; missing match lists count as empty, with
        // last matches placed before next matches.
        if (response != null && team != null) {
            val allMatches = (response.lastMatches ?: listOf()) + (response.nextMatches ?: listOf())
            team to allMatches
        } else {
            null
        }
    }

    emit(teamMatches.toMap())
}
